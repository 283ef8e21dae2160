package app.session

/** The SDK session under the package name some login steps import. */
typealias AppSession = session.AppSession
