package app.protocol2;

import app.util.ByteUtil;
import app.util.StringUtil;
import h.RecordStore;

public final class LoginPacket {

  // --- static state ---
  public static String branchCode = "000000";
  private static String sessionKey = "0000000000000000";

  // --- fields ---
  public String ackFlag;
  public String statusCode;
  private String mobileTab;
  private String channelCode;
  private String platform;
  private boolean sequenced = false;
  private String padding = "012345678901234567890123";
  private int counter = 0;
  private boolean ready;
  private boolean keyInitialized;
  private String lastKey;

  public String trailer;
  private String protocolTag = "SLUTF8";
  private String version = "15";
  private String messageType = "C";
  private String messageSubType = "R";

  public LoginPacket() {
    ready = false;
    ackFlag = "0";
    String storedMobileTab = RecordStore.getInstance().getField("mobileTab");
    if (storedMobileTab != null && storedMobileTab.length() == 11) {
      mobileTab = storedMobileTab + "             ";
    } else {
      mobileTab = padding;
    }
    channelCode = "0001";
    platform = "0";
    sessionKey = "0000000000000000";
    counter = 0;
    keyInitialized = false;
    lastKey = "";
  }

  public final void setChannelCode(int type, int value) {
    if (type == 1) {
      channelCode = "*" + StringUtil.padInt(value, 3);
    } else {
      channelCode = StringUtil.padInt(type, 4);
    }
  }

  public final synchronized void parse(byte[] data) {
    messageType = new String(ByteUtil.copyRange(data, 10, 1));
    messageSubType = new String(ByteUtil.copyRange(data, 12, 1));
    ackFlag = new String(ByteUtil.copyRange(data, 14, 1));
    branchCode = new String(ByteUtil.copyRange(data, 16, 6));
    mobileTab = new String(ByteUtil.copyRange(data, 23, 24));
    statusCode = new String(ByteUtil.copyRange(data, 48, 2));
    channelCode = new String(ByteUtil.copyRange(data, 51, 4));
    platform = new String(ByteUtil.copyRange(data, 56, 1));
    if (!statusCode.equals("98") && !statusCode.equals("99")) {
      String key = new String(ByteUtil.copyRange(data, 58, 16));
      if (!keyInitialized) {
        sessionKey = key;
        keyInitialized = true;
        if (key.length() >= 10 && key.indexOf("*", 10) == 10) {
          sequenced = true;
        } else {
          sequenced = false;
        }
      } else if (key.length() >= 10 && key.indexOf("*", 10) == 10) {
        sequenced = true;
      } else {
        sessionKey = key;
        sequenced = false;
      }
    }
    trailer = new String(ByteUtil.copyRange(data, 75, 4));
  }

  public final synchronized byte[] toBytes() {
    String key;
    if (sequenced) {
      counter++;
      if (counter > 99999) {
        counter = 0;
      }
      String counterStr = String.valueOf(counter);
      for (int len = counterStr.length(); len < 5; len++) {
        counterStr = "0" + counterStr;
      }
      key = sessionKey.substring(0, 11) + counterStr;
    } else {
      key = sessionKey;
    }
    lastKey = key;
    String result = protocolTag +
        "\u0000" + version +
        "\u0000" + messageType +
        "\u0000" + messageSubType +
        "\u0000" + ackFlag +
        "\u0000" + branchCode +
        "\u0000" + mobileTab +
        "\u0000" + statusCode +
        "\u0000" + channelCode +
        "\u0000" + platform +
        "\u0000" + key +
        "\u0000" + trailer +
        "\u0000";
    return result.getBytes();
  }

  public final void reset() {
    sessionKey = "0000000000000000";
    branchCode = "000000";
    sequenced = false;
    counter = 0;
  }
}
