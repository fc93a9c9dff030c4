/*
 * Holds one office entry, filled field by field through setters; city, address, phone, url and
 * code also have getters, while id, state, createdAt and updatedAt have setters only and can be
 * read back only through their public fields.
 */
package unnamed;

/**
 * One RTO office of a state in RTO.json.
 */
public class RtoDetail {
    public int id;
    public String state;
    public String city;
    public String address;
    public String phone;
    public String url;
    public String code;
    /**
     * Both timestamps stay plain strings; nothing here parses or checks them.
     */
    public String createdAt;
    public String updatedAt;

    public void setId(int id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
