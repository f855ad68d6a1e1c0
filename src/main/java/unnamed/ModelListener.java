package unnamed;

public interface ModelListener {

    /**
     * Single-method interface, so a lambda can implement it.
     */
    public void onResult(ModelResult result);
}
