/*
 * Checks the remaining roles of MultiRoleAdapter: dial character tests, request defaults, product
 * list validation, connection failure forwarding, result storing, component and event store
 * creation, a deferred link, message dispatch codes and plain constructors. Each test builds what
 * it needs and reads results back from the adapter, its target or the objects it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemainingRolesTest {
  /**
   * The list checks look only at the product type, so nothing else is set.
   */
  private static ProductEntry product(String type) {
    ProductEntry entry = new ProductEntry();
    entry.productType = type;
    return entry;
  }

  @Test
  public void dialCharsAreDigitsHashAndStar() {
    assertTrue(MultiRoleAdapter.isDialChar('0') && MultiRoleAdapter.isDialChar('9'));
    assertTrue(MultiRoleAdapter.isDialChar('#') && MultiRoleAdapter.isDialChar('*'));
    // '/' sits just below '0', so it checks the lower edge of the digit range.
    assertFalse(MultiRoleAdapter.isDialChar('+') || MultiRoleAdapter.isDialChar('a') || MultiRoleAdapter.isDialChar('/'));
  }

  @Test
  public void resolveDefaultNeedsAPayload() {
    Request request = new Request();
    // A request with no payload makes resolveDefault throw; with any payload it returns the shared
    // DEFAULT outcome.
    assertThrows(NullPointerException.class, () -> new MultiRoleAdapter(0).resolveDefault(request));
    request.payload = "x";
    assertSame(Outcome.DEFAULT, new MultiRoleAdapter(0).resolveDefault(request));
  }

  @Test
  public void productListNeedsOneType() {
    MultiRoleAdapter adapter = new MultiRoleAdapter(0);
    assertEquals("Product list cannot be empty.",
        assertThrows(IllegalArgumentException.class, () -> adapter.setProductList(new ArrayList())).getMessage());
    ArrayList mixed = new ArrayList(List.of(product("inapp"), product("subs")));
    assertEquals("All products should be of the same product type.",
        assertThrows(IllegalArgumentException.class, () -> adapter.setProductList(mixed)).getMessage());
    // subs and play_pass_subs are accepted together, so here they count as one product type.
    ArrayList products = new ArrayList(List.of(product("subs"), product("play_pass_subs")));
    adapter.setProductList(products);
    assertEquals(products, adapter.target);
    // The stored list equals the input but cannot be modified.
    assertThrows(UnsupportedOperationException.class, () -> ((List) adapter.target).clear());
  }

  @Test
  public void connectionFailuresAreForwardedOrFailTheTask() {
    List<ConnectionOutcome> forwarded = new ArrayList<>();
    ConnectionOutcome outcome = new ConnectionOutcome() { };
    // With a delegate the outcome is forwarded as is; with a ConnectionContext and a TaskSource,
    // the task fails with Connection failed instead.
    new MultiRoleAdapter(23, (ConnectionFailedDelegate) forwarded::add).setConnectionListener(outcome);
    assertEquals(List.of(outcome), forwarded);
    TaskSource task = new TaskSource();
    new MultiRoleAdapter(new ConnectionContext() { }, task).setConnectionListener(outcome);
    assertEquals("Connection failed.", task.exception.getMessage());
  }

  @Test
  public void setResultStoresTheValue() {
    AtomicReference<ResultValue> reference = new AtomicReference<>();
    ResultValue value = new ResultValue() { };
    new MultiRoleAdapter(0, reference).setResult(value);
    assertSame(value, reference.get());
  }

  @Test
  public void getBuildsComponentsOrTheEventStore() {
    Context context = RuntimeEnvironment.getApplication();
    // Kind 4 with Callbacks builds a Components of kind 5 that holds the context and two parts of
    // kinds 26 and 23.
    Components components = (Components) new MultiRoleAdapter(4, new Callbacks(0, context)).get();
    assertEquals(5, components.kind);
    assertSame(context, components.context);
    assertEquals(26, components.first.kind);
    assertEquals(23, components.second.kind);

    // With a ContextProvider, get builds the event store's SQLite helper instead.
    EventSchemaManager manager = (EventSchemaManager) new MultiRoleAdapter(0, (ContextProvider) () -> context).get();
    assertEquals("com.google.android.datatransport.events", manager.getDatabaseName());
    SQLiteDatabase db = manager.getWritableDatabase();
    assertEquals(EventSchemaManager.SCHEMA_VERSION, db.getVersion());
    // Opening the database creates the events table at SCHEMA_VERSION, which this insert and the
    // query rely on.
    db.execSQL("INSERT INTO events (timestamp_ms, payload) VALUES (?, ?)", new Object[] {5, new byte[] {1}});
    try (Cursor cursor = db.rawQuery("SELECT timestamp_ms FROM events", null)) {
      assertTrue(cursor.moveToFirst());
      assertEquals(5, cursor.getLong(0));
    }
  }

  @Test
  public void deferredLinkResumesItsOwner() {
    Resolver owner = new Resolver();
    ChainLink caller = new ChainLink(null) {
      @Override
      public Object attach(Object result) {
        return result;
      }
    };
    // resolve wraps the owner and the caller in a DeferredLink with flags 0, and attach on that
    // link returns the value passed, done here.
    DeferredLink pending = (DeferredLink) Resolver.resolve(owner, caller);
    assertSame(owner, pending.owner);
    assertSame(caller, pending.completion);
    assertEquals("done", pending.attach("done"));
    assertEquals(0, pending.flags);
  }

  @Test
  public void recordMessageDispatches() {
    // Code 6 yields the default instance and registers it in DEFAULTS. Code 1 gives byte 1, 3
    // gives raw info with four objects tied to that instance, 4 gives a fresh message and 5 gives
    // a builder; code 2 throws.
    MessageBase defaultInstance = (MessageBase) new RecordMessage().dispatch(6);
    assertSame(defaultInstance, MessageBase.DEFAULTS.get(RecordMessage.class));
    assertEquals((byte) 1, defaultInstance.dispatch(1));
    RawInfo info = (RawInfo) defaultInstance.dispatch(3);
    assertSame(defaultInstance, info.defaultInstance);
    assertEquals(4, info.objects.length);
    assertTrue(defaultInstance.dispatch(4) instanceof RecordMessage);
    assertSame(defaultInstance, ((MessageBuilder) defaultInstance.dispatch(5)).defaultInstance);
    assertThrows(NullPointerException.class, () -> defaultInstance.dispatch(2));
  }

  @Test
  public void placeholderAndPlainConstructors() {
    // An empty placeholder source makes newPlaceholder throw, a ViewOwner is held only through a
    // WeakReference, and a null CallbackDelegate is rejected.
    assertThrows(NullPointerException.class, () -> MultiRoleAdapter.newPlaceholder(new PlaceholderSource() { }));
    ViewOwner owner = new ViewOwner() { };
    MultiRoleAdapter held = new MultiRoleAdapter(owner);
    assertSame(owner, ((WeakReference) held.target).get());
    assertThrows(NullPointerException.class, () -> new MultiRoleAdapter((CallbackDelegate) null));
  }
}
