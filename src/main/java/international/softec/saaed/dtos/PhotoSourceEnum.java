/*
 * Lists the two photo sources, each with a fixed integer code: Camera is 1 and Gallery is 2.
 */
package international.softec.saaed.dtos;

public enum PhotoSourceEnum {
    Camera(1),
    Gallery(2);

    private final int value;

    PhotoSourceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
