package app.login

/** The policy page's path, which the policy fetch adds "?ostype=3" to. */
class PathHolder(val value: String)
