/*
 * Mutable holder, filled through setters, for a symbol's name, remark, kind byte, code and level
 * byte. Code starts as "--" until setCode is called; the other fields start as null or zero.
 */
package app.baseclass;

/**
 * Symbol基本信息类
 * 包括名字，类型，代码等
 *
 */

public final class SymbolInfo {
    private String name; // 名字
    private String remark;
    private byte kind; // 类型
    private String code;
    private byte level;

    /**
     * 构造函数
     */
    public SymbolInfo() {
        code = "--";
    }

    public final String getName() {
        return name;
    }

    public final void setName(String n) {
        this.name = n;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final byte getKind() {
        return kind;
    }

    public final void setCode(String str) {
        code = str;
        return;
    }

    public final void setLevel(byte level) {
        this.level = level;
    }

    public final String getCode() {
        return code;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final byte getLevel() {
        return level;
    }
}
