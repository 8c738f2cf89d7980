// Stand-in for Huawei AGConnect's key data (not served): the three key parts, the salt and the PBKDF settings.
package keys;

public class AesKeyData {
    public String part1;
    public String part2;
    public String part3;
    public String salt;
    public String algorithm;
    public int keyLength;
    public int iterationCount;
}
