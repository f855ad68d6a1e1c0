package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AesGcmKeyManager extends KeyManagerBase<AesGcmKey> {

    private static final int VERSION = 0;

    AesGcmKeyManager() {
        super(
                AesGcmKey.class,
                new PrimitiveFactory<Aead, AesGcmKey>(Aead.class) {
                    @Override
                    public Aead getPrimitive(AesGcmKey key) throws InvalidAlgorithmParameterException {
                        return new AesGcmJce(key.getKeyValue().q());
                    }
                });
    }

    public static final KeyTemplate aes256GcmTemplate() {
        // A 32-byte key means AES-256. The TINK prefix puts the key id in front of each
        // ciphertext.
        return createKeyTemplate(32, KeyTemplate.OutputPrefixType.TINK);
    }

    private static KeyTemplate createKeyTemplate(
            int keySize, KeyTemplate.OutputPrefixType outputPrefixType) {
        com.google.crypto.tink.shaded.protobuf.a format = (AesGcmKeyFormat) AesGcmKeyFormat.newBuilder().setKeySize(keySize).a();
        // A throwaway manager supplies the type URL, so the template always matches getKeyType.
        return KeyTemplate.create(new AesGcmKeyManager().getKeyType(), format.e(), outputPrefixType);
    }

    public static void register(boolean newKeyAllowed) throws GeneralSecurityException {
        // newKeyAllowed decides whether the registry may generate new keys of this type or only
        // use existing ones.
        Registry.registerKeyManager(new AesGcmKeyManager(), newKeyAllowed);
    }


    @Override
    public String getKeyType() {
        // Must stay identical to the type URL stored in existing keysets, or their keys stop
        // matching this manager.
        return "type.googleapis.com/google.crypto.tink.AesGcmKey";
    }

    public int getVersion() {
        return VERSION;
    }

    @Override
    public KeyData.KeyMaterialType getKeyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public void validateKey(AesGcmKey key) throws GeneralSecurityException {
        // Rejects keys of a version above VERSION (0) and key sizes that AES does not accept.
        Validators.validateVersion(key.getVersion(), getVersion());
        Validators.validateAesKeySize(key.getKeyValue().size());
    }

    @Override
    public AesGcmKey parseKey(com.google.crypto.tink.shaded.protobuf.h byteString)
            throws com.google.crypto.tink.shaded.protobuf.a0 {
        return AesGcmKey.parseFrom(byteString, com.google.crypto.tink.shaded.protobuf.p.b());
    }

    @Override
    public KeyFactory<AesGcmKeyFormat, AesGcmKey> getKeyFactory() {
        return new KeyFactory<AesGcmKeyFormat, AesGcmKey>(AesGcmKeyFormat.class) {
            @Override
            public void validateKeyFormat(AesGcmKeyFormat format)
                    throws InvalidAlgorithmParameterException {
                // The size is checked here, so an unusable format is refused before a key is
                // created.
                Validators.validateAesKeySize(format.getKeySize());
            }

            @Override
            public AesGcmKeyFormat parseKeyFormat(com.google.crypto.tink.shaded.protobuf.h byteString)
                    throws com.google.crypto.tink.shaded.protobuf.a0 {
                return AesGcmKeyFormat.parseFrom(byteString, com.google.crypto.tink.shaded.protobuf.p.b());
            }

            @Override
            public AesGcmKey createKey(AesGcmKeyFormat format) {
                // A fresh random key of the requested size, stamped with this manager's version.
                return AesGcmKey.newBuilder()
                        .setKeyValue(com.google.crypto.tink.shaded.protobuf.h.e(KeyBytes.randomBytes(format.getKeySize())))
                        .setVersion(AesGcmKeyManager.this.getVersion())
                        .a();
            }
        };
    }
}
