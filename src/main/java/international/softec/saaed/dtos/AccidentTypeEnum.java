/*
 * Lists accident types, each bound to a fixed int code from 1 to 6 that getValue returns.
 */
package international.softec.saaed.dtos;

public enum AccidentTypeEnum {
    AccidentBetweenVehicle(1),
    HitAnObject(2),
    Unkown(3),
    HitAndRun(4),
    NotMove(5),
    DamageProperty(6);
    private final int value;

    AccidentTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
