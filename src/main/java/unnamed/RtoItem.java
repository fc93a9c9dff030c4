package unnamed;

/**
 * One row of the RTO office list: a state header ("name:code", code "null") or an office (its city
 * and rto_code). regionIndex is the position of its state in RTO.json.
 */
public class RtoItem {
    public String name;
    /**
     * On a header row this is the text "null", not a null reference.
     */
    public String code;
    public boolean header;
    /**
     * Points back to the state's position in RTO.json, so it shifts if the file's states are
     * reordered.
     */
    public int regionIndex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getRegionIndex() {
        return regionIndex;
    }

    public void setRegionIndex(int regionIndex) {
        this.regionIndex = regionIndex;
    }
}
