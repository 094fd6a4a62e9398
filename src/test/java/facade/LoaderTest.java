/*
 * Checks Loader. execute calls the source's read with the context and the Extras' data, or null
 * data when Extras is null. It reports the value or the thrown exception to the callback before
 * returning. The callback records both kinds in one list in call order, so each assertion checks
 * both order and content.
 */
package facade;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import model.Extras;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<Object> received = new ArrayList<>();
  private final Callback callback = new Callback() {
    @Override
    public void onResult(Object result) {
      received.add(result);
    }

    @Override
    public void onFailure(Exception exception) {
      received.add(exception);
    }
  };

  @Test
  public void executeReadsSourceWithExtrasDataIntoCallback() {
    // The source returns null unless it receives this same context, so "read clip" also shows the
    // context is passed through unchanged.
    Loader.execute(context, (c, data) -> c == context ? "read " + data : null, new Extras("clip"), callback);
    assertEquals(Arrays.asList("read clip"), received);
  }

  @Test
  public void executeWithNullExtrasPassesNullDataAndReportsFailures() {
    IOException failure = new IOException("missing");
    Loader.execute(context, (c, data) -> "read " + data, null, callback);
    // Throwing a checked IOException from the lambda is allowed because Source.read declares
    // Exception. The same object must reach onFailure.
    Loader.execute(context, (c, data) -> { throw failure; }, new Extras("clip"), callback);
    assertEquals(Arrays.asList("read null", failure), received);
  }

  @Test
  public void getLabelIsTheEngineValue() {
    assertEquals("engine 1", new Loader(() -> "engine 1").getLabel());
  }
}
