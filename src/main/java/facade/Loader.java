/*
 * Exposes an Engine's value as a label and starts a Request for a source with optional extras and
 * a callback.
 */
package facade;

import android.content.Context;

import model.Extras;
import model.Source;

import core.Engine;
import core.Request;

public class Loader {
  private final Engine delegate;

  public Loader(Engine delegate) {
    this.delegate = delegate;
  }

  public static void execute(Context context, Source source, Extras extras, Callback callback) {
    // Null extras pass null data to the Request rather than calling getData.
    new Request(context, source, extras == null ? null : extras.getData()).start(callback);
  }

  public String getLabel() {
    return this.delegate.getValue();
  }
}
