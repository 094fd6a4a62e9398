package adsstatus;

/**
 * Stand-in for the ad SDK's initialisation listener (the SDK is not served).
 */
public interface InitListener {
    void onInitialized(InitStatus status);
}
