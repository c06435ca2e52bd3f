// Stand-in for the exception monitoring host's event: where and what.
package unnamed;

public class ExceptionEvent {
    private final String monitorPoint;
    private final String exceptionMessage;

    public ExceptionEvent(String monitorPoint, String exceptionMessage) {
        this.monitorPoint = monitorPoint;
        this.exceptionMessage = exceptionMessage;
    }

    public String getMonitorPoint() {
        return monitorPoint;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    @Override
    public String toString() {
        return monitorPoint + ": " + exceptionMessage;
    }
}
