package core

/** The damage area picker's permission helper: the screen holds it, this version calls none of its members. */
class PermissionHelper
