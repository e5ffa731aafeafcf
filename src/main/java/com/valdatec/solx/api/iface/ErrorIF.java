/*
 * Defines integer error codes as interface constants grouped in blocks of one hundred, so the
 * leading digits of a code give its category: 10xx license, 11xx operations, 12xx missing
 * parameters, 13xx named resources, and so on up to 27xx for users. 3001 covers internal storage
 * and 5001 internal errors. Interface fields are implicitly public, static and final, so the bare
 * final int declarations are still public constants that any implementing or importing class can
 * use by name.
 */
package com.valdatec.solx.api.iface;

 /**
 *  The interface for error types.
 */

 public interface ErrorIF
 {
   /** Error codes */
 
   final int ERROR_INVALID_LICENSE             = 1001;
   /**
    * The license block holds only 1001 and 1011, and the values between them are unassigned.
    */
   final int ERROR_NOT_LICENSED_FOR_APP        = 1011;
 
 
   /** Missing Operation Errors */
 
   final int ERROR_NO_OPERATION_SPECIFIED      = 1101;
   /**
    * Operation codes run without gaps from 1101 to 1105, so the next free code in this block is
    * 1106.
    */
   final int ERROR_INVALID_OPERATION           = 1102;
   final int ERROR_UNSUPPORTED_OPERATION       = 1103;
   final int ERROR_MANUAL_AUGMENTATIONS        = 1104;
   final int ERROR_ADMIN_PROCESSING_DISALLOWED = 1105;
 
   /** Missing Parameters */
 
   final int ERROR_NO_PROJECT_SPECIFIED        = 1201;
   final int ERROR_NO_CLASSIFICATION_SPECIFIED = 1202;
   final int ERROR_NO_LOCALE_SPECIFIED         = 1203;
   final int ERROR_NO_FILE_SPECIFIED           = 1204;
   final int ERROR_NO_STEPS_REMAINING          = 1205;
 
   /** Named Resources (projects, files, etc...) */
 
   final int ERROR_INVALID_PROJECT                = 1301;
   final int ERROR_INVALID_CLASSIFICATION         = 1302;
   final int ERROR_INVALID_LOCALE                 = 1303;
   final int ERROR_INVALID_FILE                   = 1304;
   final int ERROR_INVALID_SERVLET                = 1305;
   final int ERROR_INVALID_TYPE                   = 1306;
   final int ERROR_INVALID_OBJECT                 = 1307;
   final int ERROR_INVALID_USER                   = 1308;
   final int ERROR_INVALID_SESSION                = 1309;
   final int ERROR_INVALID_NAME                   = 1310;
   final int ERROR_INVALID_CODE                   = 1311;
   final int ERROR_INVALID_STATE                  = 1312;
   final int ERROR_INVALID_ALGORITHM              = 1313;
   final int ERROR_INVALID_ROLE                   = 1314;
   final int ERROR_INVALID_PASSWORD               = 1315;
   final int ERROR_INVALID_COMPONENT              = 1316;
   final int ERROR_INVALID_ID                     = 1317;
   final int ERROR_INVALID_STEP                   = 1318;
   final int ERROR_INVALID_NUMBER                 = 1319;
   final int ERROR_INVALID_SIZE                   = 1320;
   final int ERROR_INVALID_HEADER                 = 1321;
   final int ERROR_INVALID_JOB                    = 1322;
   final int ERROR_INVALID_POD                    = 1323;
   final int ERROR_INVALID_DATABASE               = 1324;
   final int ERROR_INVALID_WFG_JOB_PARAMETER      = 1325;
   final int ERROR_INVALID_FTP_NAME               = 1326;
   final int ERROR_INVALID_PARAMETER              = 1327;
   final int ERROR_INVALID_AREA                   = 1328;
   final int ERROR_INVALID_PROMOTION              = 1329;
   final int ERROR_INVALID_TAG                    = 1330;
   final int ERROR_INVALID_DB_CONNECTION          = 1331;
   final int ERROR_INVALID_SQL                    = 1332;
   final int ERROR_INVALID_FIELD                  = 1333;
   final int ERROR_INVALID_WEB_SERVICE            = 1334;
   final int ERROR_INVALID_CACHE_ID               = 1335;
   final int ERROR_INVALID_WORKFLOW               = 1336;
   
   /** Other Invalid Arguments */
 
   final int ERROR_NO_CATEGORIES_FOUND            = 1401;
   /**
    * The 14xx block holds just these two codes, so 1403 is the next free value.
    */
   final int ERROR_NO_CATEGORY_RELATIONSHIPS_FOUND= 1402;
 
   /** Services Errors */
 
   final int ERROR_TOO_MANY_SOAP_ELEMENTS_FOUND = 1501;
   /**
    * The services block runs 1501 to 1505 without gaps. ERROR_INVALID_SERVER sits here rather than
    * among the 13xx ERROR_INVALID_ names.
    */
   final int ERROR_TOO_MANY_SERVERS_FOUND       = 1502;
   final int ERROR_MISSING_SERVER               = 1503;
   final int ERROR_NO_SERVER_AVAILABLE          = 1504;
   final int ERROR_INVALID_SERVER               = 1505;
 
   /** Missing Data */
 
   final int ERROR_MISSING_PARAMETER            = 1601;
   final int ERROR_MISSING_RT_PARAMETER         = 1602;
   final int ERROR_MISSING_PROJECT_PARAMETER    = 1603;
   final int ERROR_MISSING_BATCH_PARAMETER      = 1604;
   final int ERROR_MISSING_JOB_PARAMETER        = 1605;
   final int ERROR_MISSING_LOCK_PARAMETER       = 1606;
   final int ERROR_MISSING_DELETE_PARAMETER     = 1607;
   final int ERROR_MISSING_DEPLOY_PARAMETER     = 1608;
   final int ERROR_MISSING_RESULTSPATH_PARAMETER= 1609;
   final int ERROR_MISSING_CODE                 = 1610;
   final int ERROR_MISSING_TRANSFORMATION       = 1611;
   final int ERROR_MISSING_DATA                 = 1612;
   final int ERROR_MISSING_BEAN                 = 1613;
   final int ERROR_MISSING_QUEUE_ID             = 1614;
   final int ERROR_MISSING_STEPS                = 1615;
   final int ERROR_MISSING_MAPS                 = 1616;
   final int ERROR_MISSING_ROLE                 = 1617;
   final int ERROR_MISSING_POD                  = 1618;
   final int ERROR_MISSING_NETWORKS             = 1619;
   final int ERROR_MISSING_FILE                 = 1620;
   final int ERROR_MISSING_LENS                 = 1621;
   /**
    * 1622 is skipped between ERROR_MISSING_LENS and this code, so the missing-data values are not
    * contiguous and cannot be treated as a dense range.
    */
   final int ERROR_MISSING_WORKFLOW             = 1623;
   final int ERROR_MISSING_HEADERS              = 1624;
 
   /** Cannot Errors*/
 
   final int ERROR_CANNOT_BE_DEPLOYED      = 1701;
   final int ERROR_CANNOT_BE_DELETED       = 1702;
   final int ERROR_OBJECT_IS_LOCKED        = 1703;
   /**
    * ERROR_INVALID_LOCK belongs to the 17xx block, not to the 13xx block with the other
    * ERROR_INVALID_ names. A code's category follows its number, not its name prefix.
    */
   final int ERROR_INVALID_LOCK            = 1704;
   final int ERROR_OBJECT_ALREADY_EXISTS   = 1705;
   final int ERROR_OBJECT_IS_DEPLOYED      = 1706;
   final int ERROR_OBJECT_IS_NULL          = 1707;
   final int ERROR_OBJECT_IN_USE           = 1708;
   final int ERROR_OBJECT_IS_NOT_LOCKED    = 1709;
   /**
    * This block skips 1710, jumping from 1709 to 1711.
    */
   final int ERROR_PROJECT_CANNOT_BE_EXPORTED = 1711;
   final int ERROR_CANNOT_BE_RENAMED       = 1712;
 
   /** Miscellaneous server errors */
 
   final int ERROR_DATA_SERVER_IS_IDLED         = 1801;
   final int ERROR_SERVER_DID_NOT_START         = 1802;
 
   /** Job-related errors */
 
   final int ERROR_JOB_CANCELED                 = 1901;
   final int ERROR_CANCEL_FAILED                = 1902;
   final int ERROR_COPY_FAILED                  = 1903;
   final int ERROR_JOB_FAILED                   = 1904;
 
   /**
    * The job block continues past the blank line, so 1905 to 1909 are still 19xx job-related codes
    * and the next free job code is 1910.
    */
   final int ERROR_NOT_COMPLETED                = 1905;
   final int ERROR_NOT_WAITING_FOR_INPUT        = 1906;
   final int ERROR_FAILED_CAN_RUN_CHECK         = 1907;
   final int ERROR_TIME_PAST                    = 1908;
   final int ERROR_RESTRICTED_DSA               = 1909;
 
   /** File-related errors */
 
   final int ERROR_READ_FAILURE                 = 2001;
   final int ERROR_SAVE_FAILURE                 = 2002;
   final int ERROR_ENCRYPTION_FAILURE           = 2003;
   final int ERROR_EMAIL_FAILURE                = 2004;
   final int ERROR_FTP_FAILURE                  = 2005;
 
   /** Process/communications Errors */
 
   final int ERROR_CONNECT_COUNT                = 2101;
   final int ERROR_NOT_REGISTERED               = 2102;
   final int ERROR_NOT_LICENSED                 = 2103;
   final int ERROR_ALREADY_LOGGED_ON            = 2104;
   final int ERROR_CONNECTION_FAILURE           = 2105;
   final int ERROR_LDAP_CONNECTION_FAILURE      = 2106;
   final int ERROR_TOO_MANY_NAMED_USERS         = 2107;
 
   /** Buffer Errors */
 
   final int ERROR_NO_DATA                      = 2201;
   final int ERROR_TOO_MUCH_DATA                = 2202;
   final int ERROR_INVALID_DATA                 = 2203;
   final int ERROR_INVALID_DATA_ENCODING        = 2204;
 
   /** Operation Errors */
 
   final int ERROR_OPERATION_NOT_ALLOWED        = 2301;
   /**
    * Operation errors jump from 2301 to 2305, leaving 2302 to 2304 unassigned.
    */
   final int ERROR_INCOMPATIBLE_VERSION         = 2305;
   final int ERROR_VERSION_NOT_FOUND            = 2306;
 
   /** ProjectQueue errors */
 
   final int ERROR_NO_QUEUE_ENTRIES_FOUND       = 2401;
   final int ERROR_QUEUE_ENTRY_NOT_READY        = 2402;
   final int ERROR_QUEUE_ENTRY_NOT_FOUND        = 2403;
   final int ERROR_QUEUE_ENTRY_AGED             = 2404;
 
   /** Workflow errors */
 
   final int ERROR_STEP_NOT_COMPLETED           = 2501;
   final int ERROR_RESULTS_ALREADY_RETRIEVED    = 2502;
   final int ERROR_RESULTS_NOT_FOUND            = 2503;
   
   /** Obsolete Object Errors */
   
   final int ERROR_POOL_OBSOLETE                = 2601;
   final int ERROR_CONNECTION_OBSOLETE          = 2602;
   final int ERROR_WEB_SERVICE_OBSOLETE         = 2603;
   
   /** User Errors */
   
   final int ERROR_INACTIVE_USER                = 2700;
   final int ERROR_USER_HAS_TASKS               = 2701;
 
 
   /** Internal Storage Errors */
 
   final int ERROR_SCS_INTERNAL_STORAGE_ERROR   = 3001;
 
  /** Internal Errors */

   final int ERROR_SCS_INTERNAL_ERROR           = 5001;

 }
