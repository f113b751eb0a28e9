/*
 * Stand-in for UpdateAppUtils' update config (not served): force makes the update compulsory,
 * checkWifi is kept for the caller and not used here.
 */
package model

class UpdateConfig(val force: Boolean, val checkWifi: Boolean)
