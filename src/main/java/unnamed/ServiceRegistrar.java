/*
 * Registers one service with the ServiceManager singleton.
 */
package unnamed;

public class ServiceRegistrar {
    private Service service;

    /**
     * DefaultService is created lazily on the first call; later calls add the same instance again
     * instead of creating a new one.
     */
    public void register(){
        if (service == null){
            service = new DefaultService();
        }

        ServiceManager.getInstance().add(service);
    }
}
