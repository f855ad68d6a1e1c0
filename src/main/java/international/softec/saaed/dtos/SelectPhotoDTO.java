package international.softec.saaed.dtos;

/**
 * One choice of the photo source list; the id is a PhotoSourceEnum value (1 camera, 2 gallery).
 */
public class SelectPhotoDTO {

    private int id;
    private String title;

    /**
     * The id is stored as given; nothing here checks it against PhotoSourceEnum.
     */
    public SelectPhotoDTO(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
