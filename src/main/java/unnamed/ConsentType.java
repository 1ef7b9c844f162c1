package unnamed;

/**
 * Each constant lists the consent keys it grants: STORAGE two, DMA one.
 */
public enum ConsentType {
   STORAGE(ConsentKey.AD_STORAGE, ConsentKey.ANALYTICS_STORAGE),
   DMA(new ConsentKey[]{ConsentKey.AD_USER_DATA});

   public final ConsentKey[] grantedTypes;

   private ConsentType(ConsentKey... grantedTypes) {
      this.grantedTypes = grantedTypes;
   }
}
