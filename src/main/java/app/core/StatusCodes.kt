/*
 * Names numeric codes as Long constants in one object, grouped by topic: cancellations, lifecycle
 * steps, document kinds, user kinds, departure and request attributes, proposals, handover and
 * locker steps, point kinds, size bands, profile and vehicle edits, address parts and share types.
 * Each value is an Int literal widened by ofCode, and isEqual compares two codes by value. The
 * object is created on first access, so every value is set before any of them is read.
 */
package app.core

object StatusCodes {

    /**
     * Compares by Long value. An Int variable must be widened with toLong first, because Kotlin
     * does not convert Int to Long implicitly.
     */
    fun isEqual(a: Long, b: Long): Boolean {
        return a == b
    }

    /**
     * Widens an Int literal to Long, so each constant below is a Long that compares directly with
     * other Long codes; for example, ofCode(259) gives 259L.
     */
    private fun ofCode(code: Int): Long = code.toLong()

    /**
     * Cancellation codes take 0–4. These are plain val properties, not const, so they cannot
     * appear in annotations; when branches can still match them by equality.
     */
    val CODE_CANCEL_REQUEST = ofCode(0)
    val CODE_CANCEL_DEPARTURE = ofCode(1)
    val CODE_CANCEL_ARRIVAL = ofCode(2)
    val CODE_CANCEL_CONCERNS_SAFETY = ofCode(3)
    val CODE_CANCEL_CONCERNS_PRICE = ofCode(4)
    /**
     * Platform receipt, private transfer and packaging codes take 259–263. Declaration order is
     * not numeric order anywhere in this object, so check every existing value before picking a
     * new number.
     */
    val CODE_RECEIVED_PLATFORM_SENDER = ofCode(259)
    val CODE_RECEIVED_PLATFORM_RECIPIENT = ofCode(260)
    val CODE_TRANSFER_PRIVATE = ofCode(261)
    val CODE_RENTED_PACKAGING = ofCode(262)
    val CODE_PACKAGING_ERROR = ofCode(263)
    /**
     * Hub codes take 280–283, numbered in the same order as they are declared.
     */
    val CODE_RECEIVED_HUB_PICKUP = ofCode(280)
    val CODE_RECEIVED_HUB_DELIVERY = ofCode(281)
    val CODE_HUB_DROPOFF = ofCode(282)
    val CODE_HUB_PICKUP = ofCode(283)
    /**
     * Lifecycle codes use 5 and 6, then 19–28, with the confirm and hub load/unload codes 268–271
     * declared in the middle of that run.
     */
    val CODE_CREATED = ofCode(5)
    val CODE_ORDERED = ofCode(6)
    val CODE_BID = ofCode(19)
    val CODE_ASSIGNED = ofCode(20)
    val CODE_APPROACHING_PICKUP = ofCode(21)
    val CODE_ARRIVED_PICKUP = ofCode(22)
    val CODE_DEPARTED_PICKUP = ofCode(23)
    val CODE_CONFIRM_DROPOFF = ofCode(268)
    val CODE_CONFIRM_PICKUP = ofCode(269)
    val CODE_HUB_LOAD = ofCode(270)
    val CODE_HUB_UNLOAD = ofCode(271)
    val CODE_APPROACHING_DROPOFF = ofCode(24)
    val CODE_ARRIVED_DROPOFF = ofCode(25)
    val CODE_DEPARTED_DROPOFF = ofCode(26)
    val CODE_DELIVERED = ofCode(27)
    val CODE_DONE = ofCode(28)
    /**
     * Document kinds take 7–18, except CREDIT (81), PICKUP (69) and CONFIRMATION (70), which sit
     * outside that run; a range check over 7–18 would miss those three.
     */
    val CODE_ORDER = ofCode(7)
    val CODE_REQUEST = ofCode(8)
    val CODE_PROPOSAL = ofCode(9)
    val CODE_PLAN = ofCode(10)
    val CODE_DELIVERY = ofCode(11)
    val CODE_RECEIPT = ofCode(12)
    val CODE_LOCKER_DEPOSIT = ofCode(13)
    val CODE_LOCKER_PICKUP = ofCode(14)
    val CODE_STAGE = ofCode(15)
    val CODE_INVOICE = ofCode(16)
    val CODE_CREDIT = ofCode(81)
    val CODE_PICKUP = ofCode(69)
    val CODE_DROPOFF = ofCode(17)
    val CODE_CONFIRMATION = ofCode(70)
    val CODE_RATING = ofCode(18)
    /**
     * User kinds take 29–34, one code each.
     */
    val CODE_USER_REGULAR = ofCode(29)
    val CODE_USER_TEAM = ofCode(30)
    val CODE_USER_EXTERNAL = ofCode(31)
    val CODE_USER_HUB = ofCode(32)
    val CODE_USER_INTERNAL = ofCode(33)
    val CODE_USER_CANCELER = ofCode(34)
    /**
     * Departure attributes take 35–60 without a gap in declaration order: flags first, then
     * dimensions, counts, emissions and detour limits.
     */
    val CODE_DEPARTURE_WILLING_TO_WAIT = ofCode(35)
    val CODE_DEPARTURE_UNLOAD_OFFERED = ofCode(36)
    val CODE_DEPARTURE_LOAD_OFFERED = ofCode(37)
    val CODE_DEPARTURE_DELIVERY_OFFERED = ofCode(38)
    val CODE_DEPARTURE_IS_BULKY = ofCode(39)
    val CODE_DEPARTURE_FOR_RETURN = ofCode(40)
    val CODE_DEPARTURE_SMALL_PACKAGES_ONLY = ofCode(41)
    val CODE_DEPARTURE_ONLY_AVAILABLE_LOCK_TYPE = ofCode(42)
    val CODE_DEPARTURE_HUG_PICKUP = ofCode(43)
    val CODE_DEPARTURE_HUB_DELIVERY = ofCode(44)
    val CODE_DEPARTURE_LOAD_REQUESTED = ofCode(45)
    val CODE_DEPARTURE_UNLOAD_REQUESTED = ofCode(46)
    val CODE_DEPARTURE_LENGTH = ofCode(47)
    val CODE_DEPARTURE_WIDTH = ofCode(48)
    val CODE_DEPARTURE_HEIGHT = ofCode(49)
    val CODE_DEPARTURE_PARCEL_COUNT = ofCode(50)
    val CODE_DEPARTURE_WEIGHT = ofCode(51)
    val CODE_DEPARTURE_ESTIMATED_EMISSIONS = ofCode(52)
    val CODE_DEPARTURE_DETOUR_LIMIT_TIME_FROM_HOME = ofCode(53)
    val CODE_DEPARTURE_DETOUR_LIMIT_TIME = ofCode(54)
    val CODE_DEPARTURE_DETOUR_LIMIT_METERS_FROM_HOME = ofCode(55)
    val CODE_DEPARTURE_DETOUR_LIMIT_METERS = ofCode(56)
    val CODE_DEPARTURE_DETOUR_LIMIT_PINS = ofCode(57)
    /**
     * The IR_ dimension codes 58–60 are separate values from LENGTH, WIDTH and HEIGHT at 47–49.
     */
    val CODE_DEPARTURE_IR_LENGTH = ofCode(58)
    val CODE_DEPARTURE_IR_WIDTH = ofCode(59)
    val CODE_DEPARTURE_IR_HEIGHT = ofCode(60)
    /**
     * Request attributes take 61–67.
     */
    val CODE_REQUEST_FLEXIBLE = ofCode(61)
    val CODE_REQUEST_FRAGILE = ofCode(62)
    val CODE_REQUEST_BULKY = ofCode(63)
    val CODE_REQUEST_ITEMS = ofCode(64)
    val CODE_REQUEST_LENGTH = ofCode(65)
    val CODE_REQUEST_WIDTH = ofCode(66)
    val CODE_REQUEST_HEIGHT = ofCode(67)
    /**
     * Proposal codes take 111–124, but SEEN (112) is declared before VIEWED (111); TIME_CHANGED,
     * ACCEPTED and NEW sit far above them at 277–279.
     */
    val CODE_PROPOSAL_SEEN = ofCode(112)
    val CODE_PROPOSAL_VIEWED = ofCode(111)
    val CODE_PROPOSAL_TIME = ofCode(113)
    val CODE_PROPOSAL_PRICE = ofCode(114)
    val CODE_PROPOSAL_FEEDBACK = ofCode(115)
    val CODE_PROPOSAL_VALID_UNTIL = ofCode(116)
    val CODE_PROPOSAL_ELEMENT_REJECTED = ofCode(117)
    val CODE_PROPOSAL_PRICE_REJECTED = ofCode(118)
    val CODE_PROPOSAL_ORDER_REJECTED = ofCode(119)
    val CODE_PROPOSAL_AUTO_REJECTED = ofCode(120)
    val CODE_PROPOSAL_FULLY_ACCEPTED = ofCode(121)
    val CODE_PROPOSAL_PRICE_ACCEPTED = ofCode(122)
    val CODE_PROPOSAL_PRICE_UNMATCH = ofCode(123)
    val CODE_PROPOSAL_REJECTED = ofCode(124)
    val CODE_PROPOSAL_TIME_CHANGED = ofCode(277)
    val CODE_PROPOSAL_ACCEPTED = ofCode(278)
    val CODE_PROPOSAL_NEW = ofCode(279)
    /**
     * Delivery, pickup and confirmation steps fill 68 and 71–80 out of declaration order: HANDOVER
     * is 76, while the pickup codes declared after it are 73–75.
     */
    val CODE_INVOICE_SENT = ofCode(68)
    val CODE_DELIVERY_ITEM_PACKAGED = ofCode(71)
    val CODE_DELIVERY_ASSIGNED = ofCode(72)
    val CODE_DELIVERY_HANDOVER = ofCode(76)
    val CODE_PICKUP_PLANNED = ofCode(73)
    val CODE_PICKUP_SIGNED = ofCode(74)
    val CODE_PICKUP_ASSIGNED = ofCode(75)
    val CODE_CONFIRM_RECEIPT = ofCode(77)
    val CODE_CONFIRM_DELIVERY = ofCode(78)
    val CODE_CONFIRM_HANDOVER = ofCode(79)
    val CODE_CONFIRM_CALL = ofCode(80)
    /**
     * Hub fallback options take 82–84.
     */
    val CODE_PICKUP_HUB_FALLBACK = ofCode(82)
    val CODE_PICKUP_HUB_PICKUP_ORGANISED_BY_DELIVERER = ofCode(83)
    val CODE_PICKUP_HUB_PICKUP_NOT_ORGANISED = ofCode(84)
    /**
     * 92 and 93 follow the user-edit codes 85–91, which are declared further down.
     */
    val CODE_DEPARTURE_PLANNED_F = ofCode(92)
    val CODE_DEPARTURE_MATCHED = ofCode(93)
    /**
     * Locker steps take 94–101 and transfer steps take 102–109, numbered in declaration order.
     */
    val CODE_LOCKER_DEPOSIT_CREDENTIALS = ofCode(94)
    val CODE_LOCKER_DEPOSIT_CODE = ofCode(95)
    val CODE_LOCKER_PICKUP_UNLOCKED = ofCode(96)
    val CODE_LOCKER_PICKUP_CONFIRMED = ofCode(97)
    val CODE_LOCKER_RECEIPT_CREDENTIALS = ofCode(98)
    val CODE_LOCKER_RECEIPT_CODE = ofCode(99)
    val CODE_LOCKER_DELIVERY_UNLOCKED = ofCode(100)
    val CODE_LOCKER_DELIVERY_CONFIRMED = ofCode(101)
    val CODE_TRANSFER_HANDOVER_CREDENTIALS = ofCode(102)
    val CODE_TRANSFER_HANDOVER_CODE = ofCode(103)
    val CODE_TRANSFER_DELIVERY_UNLOCKED = ofCode(104)
    val CODE_TRANSFER_DELIVERY_CONFIRMED = ofCode(105)
    val CODE_TRANSFER_PICKUP_UNLOCKED = ofCode(106)
    val CODE_TRANSFER_PICKUP_CONFIRMED = ofCode(107)
    val CODE_TRANSFER_RECEIPT_CODE = ofCode(108)
    val CODE_TRANSFER_RECEIPT_CONFIRMED = ofCode(109)
    /**
     * PICKUP_PLANNED_H (110) is a different value from PICKUP_PLANNED (73).
     */
    val CODE_PICKUP_PLANNED_H = ofCode(110)
    /**
     * Point kinds take 188–203 without a gap.
     */
    val CODE_POINT_PICKUP = ofCode(188)
    val CODE_POINT_DROPOFF = ofCode(189)
    val CODE_POINT_OPPORTUNITY = ofCode(190)
    val CODE_POINT_ROUTE = ofCode(191)
    val CODE_POINT_MEETING = ofCode(192)
    val CODE_POINT_DETOUR = ofCode(193)
    val CODE_POINT_HOME = ofCode(194)
    val CODE_POINT_HUBACCESS = ofCode(195)
    val CODE_POINT_RETURN = ofCode(196)
    val CODE_POINT_STOPOVER = ofCode(197)
    val CODE_POINT_CURRENT = ofCode(198)
    val CODE_POINT_DEPARTURE = ofCode(199)
    val CODE_POINT_REQUEST = ofCode(200)
    val CODE_POINT_PLAN = ofCode(201)
    val CODE_POINT_BULKY = ofCode(202)
    val CODE_POINT_APPROACH = ofCode(203)
    /**
     * 125 stands alone between the proposal block and the size-band block.
     */
    val CODE_APPROACH = ofCode(125)
    /**
     * Length bands take 131–139, nine codes from the below band to the above band. The band limits
     * exist only in the names; no numeric bounds are stored.
     */
    val CODE_LENGTH_BELOW_TWENTY = ofCode(131)
    val CODE_LENGTH_TWENTY_TO_FOURTY = ofCode(132)
    val CODE_LENGTH_FOURTY_TO_EIGHTY = ofCode(133)
    val CODE_LENGTH_EIGHTY_TO_ONE_TWENTY = ofCode(134)
    val CODE_LENGTH_ONE_TWENTY_TO_ONE_SIXTY = ofCode(135)
    val CODE_LENGTH_ONE_SIXTY_TO_TWO = ofCode(136)
    val CODE_LENGTH_TWO_TO_TWO_FOURTY = ofCode(137)
    val CODE_LENGTH_TWO_FOURTY_TO_TWO_EIGHTY = ofCode(138)
    val CODE_LENGTH_ABOVE_TWO_EIGHTY = ofCode(139)
    /**
     * Height bands take 140–148, nine codes like the length bands.
     */
    val CODE_HEIGHT_BELOW_TEN = ofCode(140)
    val CODE_HEIGHT_TEN_TO_TWENTY = ofCode(141)
    val CODE_HEIGHT_TWENTY_TO_THIRTY = ofCode(142)
    val CODE_HEIGHT_THIRTY_TO_FOURTY = ofCode(143)
    val CODE_HEIGHT_FOURTY_TO_FOURTY_FIVE = ofCode(144)
    val CODE_HEIGHT_FOURTY_FIVE_TO_FIFTY = ofCode(145)
    val CODE_HEIGHT_FIFTY_TO_TWO_HUNDRED = ofCode(146)
    val CODE_HEIGHT_TWO_HUNDRED_TO_TWO_FIFTY = ofCode(147)
    val CODE_HEIGHT_ABOVE_TWO_FIFTY = ofCode(148)
    /**
     * Width bands take 149–157, nine codes like the length bands.
     */
    val CODE_WIDTH_BELOW_TEN = ofCode(149)
    val CODE_WIDTH_TEN_TO_TWENTY = ofCode(150)
    val CODE_WIDTH_TWENTY_TO_THIRTY = ofCode(151)
    val CODE_WIDTH_THIRTY_TO_FOURTY = ofCode(152)
    val CODE_WIDTH_FOURTY_TO_FOURTY_FIVE = ofCode(153)
    val CODE_WIDTH_FOURTY_FIVE_TO_FIFTY = ofCode(154)
    val CODE_WIDTH_FIFTY_TO_TWO_HUNDRED = ofCode(155)
    val CODE_WIDTH_TWO_HUNDRED_TO_TWO_FIFTY = ofCode(156)
    val CODE_WIDTH_ABOVE_TWO_FIFTY = ofCode(157)
    /**
     * Amount bands take 158–161, and the two weight codes take 162–163.
     */
    val CODE_AMOUNT_ONE_TO_FIVE = ofCode(158)
    val CODE_AMOUNT_FIVE_TO_TWENTY = ofCode(159)
    val CODE_AMOUNT_TWENTY_TO_NINETY = ofCode(160)
    val CODE_AMOUNT_ABOVE_NINETY = ofCode(161)
    val CODE_WEIGHT_LESS_THAN_THREE = ofCode(162)
    val CODE_WEIGHT_MORE_THAN_THREE = ofCode(163)
    /**
     * 126 and 127 share the gap before 131 with the user-edit codes 128–130.
     */
    val CODE_NEW = ofCode(126)
    val CODE_PLATFORM = ofCode(127)
    /**
     * User-edit codes are scattered: 85–91, then 128–130, 222, 226 and 272–275, so this block
     * cannot be tested as one range.
     */
    val CODE_EDIT_USER_PROFILE = ofCode(85)
    val CODE_EDIT_USER_SETTINGS = ofCode(86)
    val CODE_EDIT_USER_NAME = ofCode(130)
    val CODE_EDIT_USER_PHONE = ofCode(87)
    val CODE_EDIT_USER_EMAIL = ofCode(88)
    val CODE_EDIT_USER_PIN = ofCode(89)
    val CODE_EDIT_USER_CHANGELOG = ofCode(90)
    val CODE_EDIT_USER_PROFILE_IMAGE = ofCode(128)
    val CODE_EDIT_USER_BANK_DETAILS = ofCode(222)
    val CODE_EDIT_USER_ENTERPRISE_DETAILS = ofCode(129)
    val CODE_EDIT_USER_DEFAULT_VEHICLE = ofCode(226)
    val CODE_EDIT_USER_NOTIFICATION_SETTINGS = ofCode(272)
    val CODE_EDIT_DELIVERYRADIUS = ofCode(273)
    val CODE_EDIT_USER_LANGUAGE = ofCode(274)
    val CODE_EDIT_USER_LOAD_BASKET = ofCode(275)
    val CODE_EDIT_USER_RATING = ofCode(91)
    /**
     * Vehicle-edit codes take 164–187, 204–221, 223–225, 229–258 and 276; 222 and 226 belong to
     * user edits instead.
     */
    val CODE_EDIT_USER_VEHICLE_DEFAULT_WEIGHT = ofCode(164)
    val CODE_EDIT_USER_VEHICLE_INTERNAL_LENGTH = ofCode(165)
    val CODE_EDIT_USER_VEHICLE_INTERNAL_WIDTH = ofCode(166)
    val CODE_EDIT_USER_VEHICLE_INTERNAL_HEIGHT = ofCode(167)
    val CODE_EDIT_USER_VEHICLE_ENTRY_WIDTH = ofCode(168)
    val CODE_EDIT_USER_VEHICLE_ENTRY_HEIGHT = ofCode(169)
    val CODE_EDIT_USER_VEHICLE_INTERNAL_WEIGH = ofCode(170)
    val CODE_EDIT_USER_VEHICLE_INTERNAL_VOLUME = ofCode(171)
    val CODE_EDIT_USER_VEHICLE_MAX_ITEMS = ofCode(172)
    val CODE_EDIT_USER_VEHICLE_MAX_VOLUME = ofCode(173)
    val CODE_EDIT_USER_VEHICLE_MAX_WEIGHT = ofCode(174)
    val CODE_EDIT_USER_VEHICLE_FLAT_BED = ofCode(175)
    val CODE_EDIT_USER_VEHICLE_COUNT = ofCode(176)
    val CODE_EDIT_USER_VEHICLE_LOAD_TIME = ofCode(177)
    val CODE_EDIT_USER_VEHICLE_UNLOAD_TIME = ofCode(178)
    val CODE_EDIT_USER_VEHICLE_MAX_TIME = ofCode(179)
    val CODE_EDIT_USER_VEHICLE_MAX_DISTANCE = ofCode(180)
    val CODE_EDIT_USER_VEHICLE_EMISSION = ofCode(181)
    val CODE_EDIT_USER_VEHICLE_LOAD_CAPACITY = ofCode(182)
    val CODE_EDIT_USER_VEHICLE_MAX_DELIVERIES = ofCode(183)
    val CODE_EDIT_USER_VEHICLE_ADR = ofCode(184)
    val CODE_EDIT_USER_VEHICLE_EXTERNAL_WIDTH = ofCode(185)
    val CODE_EDIT_USER_VEHICLE_EXTERNAL_HEIGHT = ofCode(186)
    val CODE_EDIT_USER_VEHICLE_EXTERNAL_LENGTH = ofCode(187)
    val CODE_EDIT_USER_VEHICLE_DEFAULT_COUNT = ofCode(204)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_LOADER = ofCode(205)
    val CODE_EDIT_USER_VEHICLE_LOCKERS = ofCode(206)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_COUNT = ofCode(207)
    val CODE_EDIT_USER_VEHICLE_MAX_STOPS = ofCode(208)
    val CODE_EDIT_USER_VEHICLE_MAX_SHARE_TIME = ofCode(209)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_TIME = ofCode(210)
    val CODE_EDIT_USER_VEHICLE_MIN_SHARE_DISTANCE = ofCode(211)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_DISTANCE = ofCode(212)
    val CODE_EDIT_USER_VEHICLE_HAS_COOLING = ofCode(213)
    val CODE_EDIT_USER_VEHICLE_HAS_LOAD_ASSISTANCE = ofCode(214)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_LOAD_ASSISTANCE = ofCode(215)
    val CODE_EDIT_USER_VEHICLE_HAS_UNLOAD_ASSISTANCE = ofCode(216)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_UNLOAD_ASSISTANCE = ofCode(217)
    val CODE_EDIT_USER_VEHICLE_CAN_SHARE_COOLING = ofCode(218)
    val CODE_EDIT_USER_VEHICLE_TEMP_MIN = ofCode(219)
    val CODE_EDIT_USER_VEHICLE_TEMP_MAX = ofCode(220)
    val CODE_EDIT_USER_VEHICLE_MIN_SHARE_TIME = ofCode(221)
    val CODE_EDIT_USER_VEHICLE_IS_ENABLED = ofCode(223)
    val CODE_EDIT_USER_VEHICLE_IS_PUBLISHED = ofCode(224)
    /**
     * EDIT_USER_VEHICLE (276) sits apart from the numbers of the per-field vehicle codes around
     * it.
     */
    val CODE_EDIT_USER_VEHICLE = ofCode(276)
    val CODE_EDIT_USER_VEHICLE_IS_DEFAULT = ofCode(225)
    val CODE_EDIT_USER_VEHICLE_PROOF_TYPE = ofCode(229)
    val CODE_EDIT_USER_VEHICLE_INSPECTION_DATE = ofCode(230)
    val CODE_EDIT_USER_VEHICLE_INSPECTION_INTERVAL = ofCode(231)
    val CODE_EDIT_USER_VEHICLE_KEYS = ofCode(232)
    val CODE_EDIT_USER_VEHICLE_REGISTRATION_DATE = ofCode(233)
    val CODE_EDIT_USER_VEHICLE_MODEL_YEAR = ofCode(234)
    val CODE_EDIT_USER_VEHICLE_VIN = ofCode(235)
    val CODE_EDIT_USER_VEHICLE_TIRES_CHANGE_DATE = ofCode(236)
    val CODE_EDIT_USER_VEHICLE_TIRES_STORAGE_DATE = ofCode(237)
    val CODE_EDIT_USER_VEHICLE_TIRES_CHANGE_INTERVAL = ofCode(238)
    val CODE_EDIT_USER_VEHICLE_MANUFACTURER_TYPE = ofCode(239)
    val CODE_EDIT_USER_VEHICLE_MANUFACTURER_ID = ofCode(240)
    val CODE_EDIT_USER_VEHICLE_MAKE = ofCode(241)
    val CODE_EDIT_USER_VEHICLE_MODEL = ofCode(242)
    val CODE_EDIT_USER_VEHICLE_LICENSE = ofCode(243)
    val CODE_EDIT_USER_VEHICLE_TYPE = ofCode(244)
    val CODE_EDIT_USER_VEHICLE_MODEL_VARIANT = ofCode(245)
    val CODE_EDIT_USER_VEHICLE_DRIVE_TYPE = ofCode(246)
    val CODE_EDIT_USER_VEHICLE_MODEL_FAMILY = ofCode(247)
    val CODE_EDIT_USER_VEHICLE_MILEAGE = ofCode(248)
    val CODE_EDIT_USER_VEHICLE_MILEAGE_YEARLY = ofCode(249)
    val CODE_EDIT_USER_VEHICLE_CO2EMISSION = ofCode(250)
    val CODE_EDIT_USER_VEHICLE_INACTIVITY_REASON = ofCode(251)
    val CODE_EDIT_USER_VEHICLE_INACTIVITY_REMINDER = ofCode(252)
    val CODE_EDIT_USER_VEHICLE_COOLING_MODE = ofCode(253)
    val CODE_EDIT_USER_VEHICLE_COOLING_IDS = ofCode(254)
    val CODE_EDIT_USER_VEHICLE_MAX_COOLING_VOLUME = ofCode(255)
    val CODE_EDIT_USER_VEHICLE_MAX_COOLING_WEIGHT = ofCode(256)
    val CODE_EDIT_USER_VEHICLE_MAX_COOLING_ITEMS = ofCode(257)
    val CODE_EDIT_USER_VEHICLE_MAX_COOLING_COUNT = ofCode(258)
    /**
     * Address parts take 264–267, between the packaging code (263) and the confirm-dropoff code
     * (268).
     */
    val CODE_ZIP_CODE = ofCode(264)
    val CODE_CITY = ofCode(265)
    val CODE_STREET = ofCode(266)
    val CODE_COUNTRY = ofCode(267)
    /**
     * Share types take 284–288, the highest values in this object, so a new code above 288
     * collides with none of them.
     */
    val CODE_SHARE_TYPE_AUTHORITY = ofCode(284)
    val CODE_SHARE_TYPE_MEDIA = ofCode(285)
    val CODE_SHARE_TYPE_REACH = ofCode(286)
    val CODE_SHARE_TYPE_ENTERPRISE = ofCode(287)
    val CODE_SHARE_TYPE_PROFILE = ofCode(288)
}
