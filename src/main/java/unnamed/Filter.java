package unnamed;

/**
 * Marker for the filters passed to DatabaseEntity.GetList; each entity casts it to the filter it
 * reads (GeneralFilter).
 */
public interface Filter {
}
