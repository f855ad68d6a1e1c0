/*
 * Holds four filter values used when listing requests; the constructor fills all four, so none of
 * them is null until a setter replaces it.
 */
package international.softec.saaed.dtos;

import unnamed.Filter;
import unnamed.FilterValue;

public class GeneralFilter implements Filter
{
    private FilterValue AllRequests, isMax, RequestNumber, VehicleSerial;

    /**
     * Request number and vehicle serial start as no-argument FilterValue instances, while isMax
     * and AllRequests start as FilterValue(false). Passing null to a setter later is not checked.
     */
    public GeneralFilter()
    {
        setRequestNumber(new FilterValue());
        setVehicleSerial(new FilterValue());
        setIsMax(new FilterValue(false));
        setAllRequests(new FilterValue(false));
    }

    public FilterValue getAllRequests()
    {
        return AllRequests;
    }

    public FilterValue getIsMax()
    {
        return isMax;
    }

    public FilterValue getRequestNumber()
    {
        return RequestNumber;
    }

    public FilterValue getVehicleSerial()
    {
        return VehicleSerial;
    }

    public void setAllRequests(FilterValue allRequests)
    {
        AllRequests = allRequests;
    }

    public void setIsMax(FilterValue max)
    {
        isMax = max;
    }

    public void setRequestNumber(FilterValue requestNumber)
    {
        RequestNumber = requestNumber;
    }

    public void setVehicleSerial(FilterValue vehicleSerial)
    {
        VehicleSerial = vehicleSerial;
    }

}
