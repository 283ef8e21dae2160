package remote;

// Selects how DataFetch loads its response
public final class DataSource {
    public static final DataSource cacheSource;
    public static final DataSource paramSource;
    public static final DataSource networkSource;

    static {
        // Three separate instances with no state. Any other DataSource matches none of the DataFetch
        // branches and ends as ErrorResult.
        DataSource dataSource = new DataSource();
        cacheSource = dataSource;
        DataSource dataSource2 = new DataSource();
        paramSource = dataSource2;
        DataSource dataSource3 = new DataSource();
        networkSource = dataSource3;
    }

    // The integrity report is posted with a JSON body.
    public static final DataSource INTEGRITY_RESULT = paramSource;
}
