package o;

import common.TimingProperty;

/** Payload of legal_requirement_evt: the screen that asked for the legal requirements. */
public class LegalRequirementProperty extends TimingProperty {
    private String fromClass;

    public String getFromClass() {
        return fromClass;
    }

    public void setFromClass(String fromClass) {
        this.fromClass = fromClass;
    }
}
