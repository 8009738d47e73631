package app.model

/** Base of the store screen's state and bookkeeping classes. */
abstract class BaseModel
