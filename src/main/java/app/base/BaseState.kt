package app.base

/** Base of the screens' state and bookkeeping classes. */
abstract class BaseState
