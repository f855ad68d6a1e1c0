package unnamed;

/**
 * Object status of a DatabaseEntity: New saves with the insert statement, Old with the update
 * statement.
 */
public enum ObjectStatus {
    New,
    /**
     * An entity left New is inserted again on its next save.
     */
    Old
}
