package core;

import android.content.Context;

import facade.Callback;
import model.Source;

public class Request {
  private final Context context;

  private final Source source;

  private final Object data;

  public Request(Context context, Source source, Object data) {
    this.context = context;
    this.source = source;
    this.data = data;
  }

  /** Reads the source on the calling thread and hands the result, or the failure, to callback. */
  public void start(Callback callback) {
    Object result;
    try {
      result = this.source.read(this.context, this.data);
    } catch (Exception exception) {
      callback.onFailure(exception);
      return;
    }
    callback.onResult(result);
  }
}
