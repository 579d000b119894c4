/*
 * Message type whose fields start empty or zero; a shared default instance is registered at class
 * load, and dispatch serves metadata, fresh instances or builders by request code.
 */
package unnamed;

public final class RecordMessage extends MessageBase {
   private static final RecordMessage defaultInstance = new RecordMessage();
   private ByteList payload = ByteStrings.EMPTY;
   private String label = "";
   private int revision;
   private int flags;

   static {
      MessageBase.registerDefault(RecordMessage.class, defaultInstance);
   }

   // 0: initialized flag, 2: schema info, 3: new instance, 4: builder, 5: default instance
   @Override
   public final Object dispatch(int type) {
      // Codes are one-based, so 1 yields byte 1, while 2 and any unlisted code throw a
      // NullPointerException.
      switch(type - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         throw null;
      case 2:
         return new RawInfo(defaultInstance, "", new Object[]{"", "", "", ""});
      case 3:
         return new RecordMessage();
      case 4:
         return new MessageBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      }
   }
}
