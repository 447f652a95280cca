package io.nn.lpop

/** The playlist types whose portal answers are taken without a JSON check. */
class PlaylistManager private constructor() {
    private val skipJsonCheckTypes = mutableSetOf<String>()

    /**
     * Returns true only the first time a type is given, and false after that.
     */
    fun skipJsonCheck(type: String): Boolean = skipJsonCheckTypes.add(type)

    companion object {
        private val instance = PlaylistManager()

        // The one shared instance for the whole app.
        fun getInstance(): PlaylistManager = instance
    }
}
