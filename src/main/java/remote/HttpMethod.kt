package remote

/** The request kinds under the names the account flows use. */
object HttpMethod {
    /** A POST with a JSON body. */
    @JvmField
    val POST: DataSource = DataSource.paramSource
}
