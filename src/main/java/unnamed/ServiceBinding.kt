/*
 * Holds an Extension class that throws if read before it is assigned.
 */
package unnamed

class ServiceBinding {

    lateinit var serviceClass: Class<Extension>
}
