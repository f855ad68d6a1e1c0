/*
 * Holds three amounts as doubles: the renewal amount, the fines total and the overall total, each
 * 0.0 until set.
 */
package international.softec.saaed.dtos;

public class VehiclesRenewalLicenseFeesResponseDTO {
    /**
     * TotalAmount is stored as given and is not computed from the other two here.
     */
    private  double
            VehicleRenewalAmount,
            FinesTotalAmount,
            TotalAmount;

    public double getVehicleRenewalAmount() {
        return VehicleRenewalAmount;
    }

    public void setVehicleRenewalAmount(double vehicleRenewalAmount) {
        VehicleRenewalAmount = vehicleRenewalAmount;
    }

    public double getFinesTotalAmount() {
        return FinesTotalAmount;
    }

    public void setFinesTotalAmount(double finesTotalAmount) {
        FinesTotalAmount = finesTotalAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
