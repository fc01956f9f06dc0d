/*
 * Maps each user dimension group to a fixed integer id that getId returns; nothing here turns an
 * id back into a constant.
 */
package com.quadeno.zing.dmp.entity.definition;

/**
 * The user dimension groups, numbered from 1 in the order ClickHouseUserDimension lists them.
 */
public enum EGroup {
    /**
     * The ids run from 1 to 43 with no gaps and follow declaration order, so for every constant
     * getId() equals ordinal() + 1.
     */
    UsedZaloProduct(1),
    Gender(2),
    AgeRange(3),
    Location(4),
    PersonalOccupation(5),
    MaritalStatus(6),
    MostVisitedProvince(7),
    HometownLocation(8),
    ForeignTraveling(9),
    WorkLocation(10),
    HomeLocation(11),
    MobileDeviceBrand(12),
    MobileDevicePlatform(13),
    AirTraveling(14),
    MobileNetworkOperator(15),
    PhoneCountry(16),
    MobileDeviceModel(17),
    Income(18),
    Interest(19),
    Career(20),
    LocationAreaType(21),
    MonthOfBirth(22),
    LocationRegion(23),
    FintechEligibleScore(24),
    FavouritePlace(25),
    ParentalStatus(26),
    EducationLevel(27),
    AdditionalInterest(28),
    DeclaredGender(29),
    UserCompanyTop500(30),
    FintechCreditScore(31),
    FintechCreditScoreNormalize(32),
    AgeRange2(33),
    FintechEligibleScoreShinhan(34),
    LoanDemand(35),
    MobileNetworkByPhoneNumber(36),
    RealEstateBuyer(37),
    DeclaredAgeRange(38),
    RealEstateSeller(39),
    MilkDemand(40),
    BankAdsTag(41),
    EducationDemand(42),
    AutoCarDemand(43);

    /**
     * The id is passed in explicitly rather than taken from ordinal(), so moving a constant does
     * not change its id as long as its number stays the same.
     */
    private final int id;

    EGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
