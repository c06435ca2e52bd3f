/*
 * Implements ThreadModeOwner with a fixed thread mode of 2 and keeps an int that starts at 0.
 */
package unnamed;

public class ThreadModeHolder implements ThreadModeOwner{
    private int value = 0;
    public int getValue(){
        return value;
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}
