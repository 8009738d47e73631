package app.intent

/**
 * Header and extra-panel events of the main screen (SetHeaderInfo, SetHeaderBackButton, ShowExtraContent, HideExtraContent).
 */
abstract class ExtraContentEvent
