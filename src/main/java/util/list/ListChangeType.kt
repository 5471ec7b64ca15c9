package util.list

/**
 * List change type enum
 *
 */
enum class ListChangeType {
    /**
     * Add a list
     */
    ADD_ALL,
    /**
     * Add an element
     */
    ADD,
    /**
     * Delete elements
     */
    REMOVE,
    /**
     * Change the value of an element
     */
    CHANGE,
    /**
     * Change the entire collection
     */
    CHANGE_ALL,
    /**
     * Delete a single element by index
     */
    REMOVE_AT,
    /**
     * Element swap
     */
    SWAP,
    /**
     * Collection state change
     */
    STATE_CHANGE
}
