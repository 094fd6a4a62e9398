package facade;

/** Receives what a request read from its source, or why it could not. */
public interface Callback {
  void onResult(Object result);

  void onFailure(Exception exception);
}
