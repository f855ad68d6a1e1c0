package unnamed;

/**
 * Marker for the claim page screen; it makes no server call of its own.
 */
public interface ClaimDetailsView {
}
