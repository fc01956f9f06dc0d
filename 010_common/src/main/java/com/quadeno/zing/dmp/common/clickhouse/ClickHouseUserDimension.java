/*
 * Maps each user-profile group from EGroup to the ClickHouse column type that stores it, keyed by
 * the group's numeric id. Each constant reads its id from the EGroup constant of the same name
 * when this enum is initialized, so EGroup must load first. Callers holding a raw group id use
 * findByGroupId to get back the constant and its data type.
 */
package com.quadeno.zing.dmp.common.clickhouse;

import com.quadeno.zing.dmp.entity.definition.EGroup;

import java.util.stream.Stream;

public enum ClickHouseUserDimension {
    /**
     * Array-typed groups are stored as ClickHouse arrays, so one user can carry several values;
     * UInt32 groups carry a single number per user.
     */
    UsedZaloProduct(EGroup.UsedZaloProduct.getId(), ClickHouseDataType.Array),
    Gender(EGroup.Gender.getId(), ClickHouseDataType.UInt32),
    AgeRange(EGroup.AgeRange.getId(), ClickHouseDataType.UInt32),
    Location(EGroup.Location.getId(), ClickHouseDataType.Array),
    PersonalOccupation(EGroup.PersonalOccupation.getId(), ClickHouseDataType.Array),
    MaritalStatus(EGroup.MaritalStatus.getId(), ClickHouseDataType.UInt32),
    MostVisitedProvince(EGroup.MostVisitedProvince.getId(), ClickHouseDataType.UInt32),
    HometownLocation(EGroup.HometownLocation.getId(), ClickHouseDataType.UInt32),
    ForeignTraveling(EGroup.ForeignTraveling.getId(), ClickHouseDataType.UInt32),
    WorkLocation(EGroup.WorkLocation.getId(), ClickHouseDataType.Array),
    HomeLocation(EGroup.HomeLocation.getId(), ClickHouseDataType.Array),
    MobileDeviceBrand(EGroup.MobileDeviceBrand.getId(), ClickHouseDataType.Array),
    MobileDevicePlatform(EGroup.MobileDevicePlatform.getId(), ClickHouseDataType.Array),
    AirTraveling(EGroup.AirTraveling.getId(), ClickHouseDataType.UInt32),
    MobileNetworkOperator(EGroup.MobileNetworkOperator.getId(), ClickHouseDataType.Array),
    PhoneCountry(EGroup.PhoneCountry.getId(), ClickHouseDataType.UInt32),
    MobileDeviceModel(EGroup.MobileDeviceModel.getId(), ClickHouseDataType.Array),
    Income(EGroup.Income.getId(), ClickHouseDataType.UInt32),
    Interest(EGroup.Interest.getId(), ClickHouseDataType.Array),
    Career(EGroup.Career.getId(), ClickHouseDataType.Array),
    LocationAreaType(EGroup.LocationAreaType.getId(), ClickHouseDataType.UInt32),
    MonthOfBirth(EGroup.MonthOfBirth.getId(), ClickHouseDataType.UInt32),
    LocationRegion(EGroup.LocationRegion.getId(), ClickHouseDataType.Array),
    FintechEligibleScore(EGroup.FintechEligibleScore.getId(), ClickHouseDataType.UInt32),
    FavouritePlace(EGroup.FavouritePlace.getId(), ClickHouseDataType.Array),
    ParentalStatus(EGroup.ParentalStatus.getId(), ClickHouseDataType.UInt32),
    EducationLevel(EGroup.EducationLevel.getId(), ClickHouseDataType.UInt32),
    AdditionalInterest(EGroup.AdditionalInterest.getId(), ClickHouseDataType.Array),
    DeclaredGender(EGroup.DeclaredGender.getId(), ClickHouseDataType.UInt32),
    UserCompanyTop500(EGroup.UserCompanyTop500.getId(), ClickHouseDataType.UInt32),
    FintechCreditScore(EGroup.FintechCreditScore.getId(), ClickHouseDataType.Array),
    FintechCreditScoreNormalize(EGroup.FintechCreditScoreNormalize.getId(), ClickHouseDataType.Array),
    AgeRange2(EGroup.AgeRange2.getId(), ClickHouseDataType.UInt32),
    FintechEligibleScoreShinhan(EGroup.FintechEligibleScoreShinhan.getId(), ClickHouseDataType.UInt32),
    LoanDemand(EGroup.LoanDemand.getId(), ClickHouseDataType.UInt32),
    MobileNetworkByPhoneNumber(EGroup.MobileNetworkByPhoneNumber.getId(), ClickHouseDataType.UInt32),
    RealEstateBuyer(EGroup.RealEstateBuyer.getId(), ClickHouseDataType.UInt32),
    DeclaredAgeRange(EGroup.DeclaredAgeRange.getId(), ClickHouseDataType.UInt32),
    RealEstateSeller(EGroup.RealEstateSeller.getId(), ClickHouseDataType.UInt32),
    MilkDemand(EGroup.MilkDemand.getId(), ClickHouseDataType.UInt32),
    BankAdsTag(EGroup.BankAdsTag.getId(), ClickHouseDataType.UInt32),
    EducationDemand(EGroup.EducationDemand.getId(), ClickHouseDataType.UInt32),
    AutoCarDemand(EGroup.AutoCarDemand.getId(), ClickHouseDataType.UInt32),
    /**
     * The lone semicolon ends the constant list, so a new constant can be added above it with a
     * trailing comma without touching other lines.
     */
    ;

    /**
     * Id copied from the EGroup constant of the same name; findByGroupId compares against it.
     */
    public int groupId;
    /**
     * Column type used for this group; only Array and UInt32 appear among the constants.
     */
    public ClickHouseDataType dataType;

    ClickHouseUserDimension(int groupId, ClickHouseDataType dataType) {
        this.groupId = groupId;
        this.dataType = dataType;
    }

    public int getGroupId() {
        return groupId;
    }

    public ClickHouseDataType getDataType() {
        return dataType;
    }

    /**
     * Scans all constants one by one, building a fresh values() array on every call, and returns
     * the one whose groupId equals the argument. An id with no constant here, such as one for an
     * EGroup that is not listed, yields null rather than an exception, so callers must null-check.
     * If two EGroup ids ever coincided, findAny could return either constant.
     */
    public static ClickHouseUserDimension findByGroupId(int groupId) {
        return Stream.of(values())
                .filter(field -> field.groupId == groupId)
                .findAny()
                .orElse(null);
    }
}
