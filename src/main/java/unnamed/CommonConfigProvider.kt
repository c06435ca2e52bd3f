/*
 * Lets any implementer expose a ConferenceJoinConfig through commonConfig.
 */
package unnamed

interface CommonConfigProvider {

    val commonConfig: ConferenceJoinConfig

}
