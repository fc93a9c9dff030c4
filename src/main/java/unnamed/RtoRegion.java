/*
 * Holds one state's id, name and code with its list of offices; only the office list can be read
 * back through a getter, which returns the same list setDetails stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One state of RTO.json with its offices.
 */
public class RtoRegion {
    public int id;
    public String name;
    public String code;
    public ArrayList<RtoDetail> details;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<RtoDetail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<RtoDetail> details) {
        this.details = details;
    }
}
