/*
 * Parsed reply holding a four-character code, a text message and field rows.
 */
package app.protocol2;

public final class ReplyData
{
  public String code;
  public String text;
  public String[][] rows;
}
