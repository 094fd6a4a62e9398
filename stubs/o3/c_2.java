package o3;

/**
 * Stand-in for the ad SDK's banner listener (the SDK is not served): n is the failed load, p the
 * loaded ad. Both do nothing unless overridden.
 */
public abstract class c_2 {
    public void n(l_2 error) {
    }

    public void p() {
    }
}
