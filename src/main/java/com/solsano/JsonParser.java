/*
 * Turns JSON array text from server responses into lists of model objects, a joined string, a
 * single value or a string array for the rest of the app. Every method follows the same path:
 * parse the whole response as a JSONArray, visit its elements in order, read named keys with
 * getString into a fresh object, and collect the results. The class has no fields, so calls share
 * no state and may run in any order. When a JSONException is thrown, for example on malformed
 * text, a non-object element or an absent key, the stack trace is printed and null is returned
 * instead of a partial result, so callers must check for null.
 */
package com.solsano;

import com.solsano.adapter.CustomAssessmentStatus;
import com.solsano.adapter.CustomSecondScreen;
import com.solsano.adapter.FieldClass;
import com.solsano.adapter.FieldDetailClass;
import com.solsano.adapter.TotalItems;
import com.solsano.adapter.Transport;
import com.solsano.adapter.TransportDetailClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static parsers live here. Key names are matched case-sensitively by org.json, so the mixed
 * spellings used below ("Mode" against "mode", "SType" against "STYPE") must match each endpoint
 * exactly.
 */
public class JsonParser {

	/**
	 * Builds one CustomerGridThirdDetails per array element, keeping the server's order. An empty
	 * array gives an empty list, not null.
	 */
	public static ArrayList<CustomerGridThirdDetails> parseThirdDetails(
			String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			// The list is created only after the response parses as an array, so a parse failure
			// never leaves a half-built list behind.
			ArrayList<CustomerGridThirdDetails> arrayList = new ArrayList<CustomerGridThirdDetails>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomerGridThirdDetails customerGridThirdDetails = new CustomerGridThirdDetails();
				// "jobcode" is all lower case here while "Mode" and "ContNo" are capitalized; each
				// key must appear on every element or the whole call returns null.
				customerGridThirdDetails.setJobcode(jobject.getString("jobcode"));
				customerGridThirdDetails.setMode(jobject.getString("Mode"));
				customerGridThirdDetails.setContNo(jobject.getString("ContNo"));
				customerGridThirdDetails.setWTINKG(jobject.getString("WTINKG"));
				customerGridThirdDetails.setNoofpkg(jobject.getString("noofpkg"));
				arrayList.add(customerGridThirdDetails);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException has been caught; any objects already built are
		// dropped.
		return null;
	}

	// Joins all carrier numbers with "/" as separator.
	public static String parseCarrier(String response) {
		JSONArray jarray = null;
		try {
			// Each number is appended with a trailing slash, so ["A1","B2"] builds "A1/B2/" before
			// the final slash is trimmed to give "A1/B2".
			String carrierNos = "";
			jarray = new JSONArray(response);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				carrierNos = carrierNos + jobject.getString("carrierno") + "/";
			}
			// An empty array leaves the string empty, and substring(0, -1) would throw
			// StringIndexOutOfBoundsException, so the empty string is returned as is.
			if (carrierNos.length() == 0) {
				return carrierNos;
			}
			// Drops only the last character, which is always the slash added by the final loop
			// pass. Example: a single element "C9" becomes "C9/" and then "C9".
			return carrierNos.substring(0, carrierNos.length() - 1);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the "noofv" value of the last array element, because each loop pass overwrites the
	 * previous one. Example: [{"noofv":"2"},{"noofv":"3"}] yields "3".
	 */
	public static String parseVehicle(String response) {
		JSONArray jarray = null;
		try {
			// Default kept when the array is empty, so an empty response yields "1" rather than
			// null.
			String totalVehicle  = "1";
			jarray = new JSONArray(response);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				totalVehicle = jobject.getString("noofv");
			}
			return totalVehicle;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Maps each element's eight driver and gate-out keys onto a DriverClass. The date and time
	 * stay as raw strings, with no parsing or validation.
	 */
	public static ArrayList<DriverClass> parseDriver(String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			ArrayList<DriverClass> arrayList = new ArrayList<DriverClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				DriverClass driverClass = new DriverClass();
				driverClass.setJobCode(jobject.getString("JobCode"));
				driverClass.setContNo(jobject.getString("ContNo"));
				driverClass.setSealNo(jobject.getString("SealNo"));
				driverClass.setGateOutDate(jobject.getString("GateOutDate"));
				driverClass.setGateOutTime(jobject.getString("GateOutTime"));
				driverClass.setDriverName(jobject.getString("DriverName"));
				driverClass.setVehicleno(jobject.getString("vehicleno"));
				driverClass.setMobNo(jobject.getString("MobNo"));
				arrayList.add(driverClass);
			}
			return arrayList;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads 27 keys per element: the shipment identifiers, then 12 milestone values and a matching
	 * "...Status" key for each. A single absent key in any element makes the whole call return
	 * null.
	 */
	public static ArrayList<CustomerDetailClass> parseCustomerDetailSecond(
			String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			ArrayList<CustomerDetailClass> arrayList = new ArrayList<CustomerDetailClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomerDetailClass customerDetailClass = new CustomerDetailClass();
				// Uses "SType" here, while parseCustomerGrid reads "STYPE"; the two endpoints
				// spell it differently.
				customerDetailClass.setSType(jobject.getString("SType"));
				customerDetailClass.setSO(jobject.getString("SO"));
				customerDetailClass.setPref(jobject.getString("pref"));
				customerDetailClass
						.setBookingdate(jobject.getString("bookingdate"));
				customerDetailClass.setEtawhdate(jobject.getString("etawhdate"));
				customerDetailClass.setPrealert(jobject.getString("prealert"));
				customerDetailClass.setEdtpol(jobject.getString("edtpol"));
				customerDetailClass.setEtapodis(jobject.getString("etapodis"));
				customerDetailClass.setEtapod(jobject.getString("etapod"));
				customerDetailClass.setDoissue(jobject.getString("doissue"));
				customerDetailClass.setBefiled(jobject.getString("befiled"));
				customerDetailClass.setBeassess(jobject.getString("beassess"));
				customerDetailClass
						.setDutydeposit(jobject.getString("dutydeposit"));
				customerDetailClass
						.setShipmentoc(jobject.getString("shipmentoc"));
				// The key is spelled "tranported", and the setter matches that spelling; changing
				// either side breaks the mapping.
				customerDetailClass
						.setTranported(jobject.getString("tranported"));
				// Status keys are the milestone key with "Status" appended, read in the same order
				// as the milestones above.
				customerDetailClass.setBookingdateStatus(jobject
						.getString("bookingdateStatus"));
				customerDetailClass.setEtawhdateStatus(jobject
						.getString("etawhdateStatus"));
				customerDetailClass.setPrealertStatus(jobject
						.getString("prealertStatus"));
				customerDetailClass.setEdtpolStatus(jobject
						.getString("edtpolStatus"));
				customerDetailClass.setEtapodisStatus(jobject
						.getString("etapodisStatus"));
				customerDetailClass.setEtapodStatus(jobject
						.getString("etapodStatus"));
				customerDetailClass.setDoissueStatus(jobject
						.getString("doissueStatus"));
				customerDetailClass.setBefiledStatus(jobject
						.getString("befiledStatus"));
				customerDetailClass.setBeassessStatus(jobject
						.getString("beassessStatus"));
				customerDetailClass.setDutydepositStatus(jobject
						.getString("dutydepositStatus"));
				customerDetailClass.setShipmentocStatus(jobject
						.getString("shipmentocStatus"));
				customerDetailClass.setTranportedStatus(jobject
						.getString("tranportedStatus"));
				arrayList.add(customerDetailClass);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Export, import and total counts are kept as strings; nothing here converts them to numbers
	 * or checks that Total equals Export plus Import.
	 */
	public static ArrayList<CustomerTotalClass> parseCustomerTotal(
			String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			ArrayList<CustomerTotalClass> arrayList = new ArrayList<CustomerTotalClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomerTotalClass customerTotalClass = new CustomerTotalClass();
				customerTotalClass.setExport(jobject.getString("Export"));
				customerTotalClass.setImport(jobject.getString("Import"));
				customerTotalClass.setTotal(jobject.getString("Total"));
				arrayList.add(customerTotalClass);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Maps ten keys per element onto CustomerGridClass. "mode" and "exim" are lower case here,
	 * unlike the "Mode" key read by other parsers.
	 */
	public static ArrayList<CustomerGridClass> parseCustomerGrid(String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			ArrayList<CustomerGridClass> alist = new ArrayList<CustomerGridClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomerGridClass customerGridClass = new CustomerGridClass();
				customerGridClass.setExim(jobject.getString("exim"));
				customerGridClass.setItems(jobject.getString("Items"));
				customerGridClass.setMode(jobject.getString("mode"));
				customerGridClass.setPartyName(jobject.getString("PartyName"));
				customerGridClass.setPref(jobject.getString("pref"));
				customerGridClass.setRecTimeStamp(jobject.getString("RecTimeStamp"));
				customerGridClass.setRefno(jobject.getString("refno"));
				customerGridClass.setSO(jobject.getString("SO"));
				customerGridClass.setSTYPE(jobject.getString("STYPE"));
				customerGridClass.setToport(jobject.getString("toport"));
				alist.add(customerGridClass);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Fills SpinnerClass pairs from "RefNo" and "username", one per element, in response order.
	 */
	public static ArrayList<SpinnerClass> parseSP(String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			ArrayList<SpinnerClass> alist = new ArrayList<SpinnerClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				SpinnerClass spinnerClass = new SpinnerClass();
				spinnerClass.setRefNo(jobject.getString("RefNo"));
				spinnerClass.setUsername(jobject.getString("username"));
				alist.add(spinnerClass);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Reuses SpinnerClass for a different pair: "TransportCode" goes into the refNo slot and
	 * "transportname" into the username slot, so readers of the username field get the transport
	 * name.
	 */
	public static ArrayList<SpinnerClass> parseTransportName(String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			ArrayList<SpinnerClass> alist = new ArrayList<SpinnerClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				SpinnerClass spinnerClass = new SpinnerClass();
				spinnerClass.setRefNo(jobject.getString("TransportCode"));
				spinnerClass.setUsername(jobject.getString("transportname"));
				alist.add(spinnerClass);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Declares the List interface but builds an ArrayList. The "name" key is stored through
	 * setName1, not a plain name setter.
	 */
	public static List<FieldDetailClass> parseFieldDetail(String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			List<FieldDetailClass> alist = new ArrayList<FieldDetailClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				FieldDetailClass fieldDetailClass = new FieldDetailClass();
				fieldDetailClass.setCperson(jobject.getString("cperson"));
				fieldDetailClass.setJob_No(jobject.getString("Job_No"));
				fieldDetailClass.setJobType(jobject.getString("JobType"));
				fieldDetailClass.setName1(jobject.getString("name"));
				fieldDetailClass.setPartyName(jobject.getString("PartyName"));
				fieldDetailClass.setMno(jobject.getString("mno"));
				// Reads "Prioritytype" with a capital P, while parseField reads lower-case
				// "prioritytype".
				fieldDetailClass.setPrioritytype(jobject.getString("Prioritytype"));
				fieldDetailClass.setRemarks(jobject.getString("Remarks"));
				fieldDetailClass.setStatuss(jobject.getString("Statuss"));
				fieldDetailClass.setLocation(jobject.getString("location"));
				fieldDetailClass.setPincode(jobject.getString("pincode"));
				alist.add(fieldDetailClass);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}
	/**
	 * Maps five keys per element onto FieldClass; "RefNo" and "SNo" are kept as strings.
	 */
	public static List<FieldClass> parseField(String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			List<FieldClass> alist = new ArrayList<FieldClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				FieldClass fieldClass=new FieldClass();
				fieldClass.setName(jobject.getString("name"));
				fieldClass.setLocation(jobject.getString("location"));
				fieldClass.setPrioritytype(jobject.getString("prioritytype"));
				fieldClass.setRefNo(jobject.getString("RefNo"));
				fieldClass.setSNo(jobject.getString("SNo"));
				alist.add(fieldClass);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}
	/**
	 * Maps thirteen export keys per element. The lower-case "fob" key is stored through setFOB,
	 * and the weight, package and FOB values stay unparsed strings.
	 */
	public static List<CustomExportDetail> parseCustomExportDetail(
			String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			List<CustomExportDetail> alist = new ArrayList<CustomExportDetail>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomExportDetail customExportDetail = new CustomExportDetail();
				customExportDetail.setShipbillno(jobject.getString("shipbillno"));
				customExportDetail.setPartyname(jobject.getString("partyname"));
				customExportDetail.setShipBillDate(jobject.getString("ShipBillDate"));
				customExportDetail.setGenericDescName(jobject.getString("GenericDescName"));
				customExportDetail.setGwt(jobject.getString("Gwt"));
				customExportDetail.setPkgs(jobject.getString("Pkgs"));
				customExportDetail.setFOB(jobject.getString("fob"));
				customExportDetail.setExPortSchemeName(jobject.getString("ExPortSchemeName"));
				// The CargoStuffing, GoodsEximed, HandoverDone and LetExport values are copied
				// through unchanged, without interpretation.
				customExportDetail.setCargoStuffing(jobject.getString("CargoStuffing"));
				customExportDetail.setGoodsEximed(jobject.getString("GoodsEximed"));
				customExportDetail.setHandoverDone(jobject.getString("HandoverDone"));
				customExportDetail.setLetExport(jobject.getString("LetExport"));
				customExportDetail.setContno(jobject.getString("contno"));
				alist.add(customExportDetail);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Reads only the three keys a list row needs: jobcode, partyname and shipbillno.
	 */
	public static List<CustomExportList> parseCustomExportList(String response) {
		JSONArray jarray = null;

		try {
			jarray = new JSONArray(response);
			List<CustomExportList> alist = new ArrayList<CustomExportList>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomExportList customExportList = new CustomExportList();
				customExportList.setJobcode(jobject.getString("jobcode"));
				customExportList.setPartyname(jobject.getString("partyname"));
				customExportList.setShipbillno(jobject.getString("shipbillno"));
				alist.add(customExportList);
			}
			return alist;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Unlike the other parsers, the array is declared inside the try block; failure handling is
	 * the same and still returns null.
	 */
	public static List<CustomAssessmentStatus> parseFeed(String response) {
		try {
			JSONArray arr = new JSONArray(response);
			List<CustomAssessmentStatus> feedList = new ArrayList<CustomAssessmentStatus>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				CustomAssessmentStatus item = new CustomAssessmentStatus();
				item.setbillofentryno(obj.getString("billofentryno"));
				// The server's "jobcode" goes into the job number field and "partyname" into the
				// client name field, so the model's names differ from the keys.
				item.setJobNo(obj.getString("jobcode"));
				item.setfirstcheck(obj.getString("firstcheck"));
				item.setClientName(obj.getString("partyname"));
				item.setfccomplete(obj.getString("fccomplete"));
				item.settransportmode(obj.getString("transportmode"));

				feedList.add(item);
			}

			return feedList;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds type/value pairs from "Type" and "tot", one TotalItems per element.
	 */
	public static List<TotalItems> parseTotal(String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			List<TotalItems> arrayList = new ArrayList<TotalItems>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				TotalItems item = new TotalItems();
				item.setitemtype(jobject.getString("Type"));
				item.setitemvalue(jobject.getString("tot"));
				arrayList.add(item);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String [] parsePort(String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			// The array is sized from the element count before the loop, so every slot is filled
			// on success, and an empty response gives a zero-length array rather than null.
			String []port=new String[jarray.length()];
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				port[i] = jobject.getString("portname");
			}
			return port;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a later element lacks "portname", the partly filled array is discarded and null is
		// returned.
		return null;
	}

	/**
	 * Reuses TotalItems as a generic pair: the container number "Contno" goes into itemtype and
	 * "Contoc" into itemvalue.
	 */
	public static List<TotalItems> parseContainer(String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			List<TotalItems> arrayList = new ArrayList<TotalItems>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				TotalItems container = new TotalItems();
				container.setitemtype(jobject.getString("Contno"));
				container.setitemvalue(jobject.getString("Contoc"));
				arrayList.add(container);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Maps ten keys per element onto CustomSecondScreen; the duty, package and weight values stay
	 * strings.
	 */
	public static List<CustomSecondScreen> parseCustomSecond(
			String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			List<CustomSecondScreen> arrayList = new ArrayList<CustomSecondScreen>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				CustomSecondScreen customSecondScreen = new CustomSecondScreen();
				customSecondScreen.setPartyRefno(jobject.getString("PartyRefno"));
				customSecondScreen.setBillofdate(jobject.getString("billofdate"));
				customSecondScreen.setBillofentryno(jobject.getString("billofentryno"));
				customSecondScreen.setDuty(jobject.getString("duty"));
				customSecondScreen.setFccomplete(jobject.getString("fccomplete"));
				customSecondScreen.setFirstcheck(jobject.getString("firstcheck"));
				customSecondScreen.setGenericdescname(jobject.getString("genericdescname"));
				customSecondScreen.setPkg(jobject.getString("pkg"));
				// "underrms" is copied as a raw string, with no conversion to a boolean.
				customSecondScreen.setUnderrms(jobject.getString("underrms"));
				customSecondScreen.setWt(jobject.getString("wt"));
				arrayList.add(customSecondScreen);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Maps nine keys per element onto TransportDetailClass, including the company and branch
	 * codes.
	 */
	public static List<TransportDetailClass> parseTransportDetail(
			String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			List<TransportDetailClass> arrayList = new ArrayList<TransportDetailClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				TransportDetailClass transportDetailClass = new TransportDetailClass();
				transportDetailClass.setBillofdate(jobject.getString("billofdate"));
				transportDetailClass.setBillofentryno(jobject.getString("billofentryno"));
				transportDetailClass.setGenericdescname(jobject.getString("genericdescname"));
				transportDetailClass.setNoofcont(jobject.getString("noofcont"));
				transportDetailClass.setNoofpkg(jobject.getString("noofpkg"));
				transportDetailClass.setWeight(jobject.getString("weight"));
				transportDetailClass.setPartyRefno(jobject.getString("PartyRefno"));
				transportDetailClass.setCompcode(jobject.getString("compcode"));
				transportDetailClass.setBranchcode(jobject.getString("branchcode"));
				arrayList.add(transportDetailClass);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Reads both "job_no" and "jobcode" into separate fields, so each element must carry both
	 * keys.
	 */
	public static List<Transport> parseTransport(String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			List<Transport> arrayList = new ArrayList<Transport>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				Transport item = new Transport();
				item.setJobNo(jobject.getString("job_no"));
				item.setPartyname(jobject.getString("partyname"));
				item.setJobcode(jobject.getString("jobcode"));
				item.setContno(jobject.getString("contno"));
				item.setMode(jobject.getString("Mode"));
				item.setCompCode(jobject.getString("CompCode"));
				arrayList.add(item);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Maps the thirteen login keys per element. The result is a list because the response is an
	 * array, and a missing key in any element gives null instead of a list.
	 */
	public static List<LoginInfoClass> parseLoginInfo(String response) {
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(response);
			List<LoginInfoClass> arrayList = new ArrayList<LoginInfoClass>();
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				LoginInfoClass item = new LoginInfoClass();
				item.setCompanyName(jobject.getString("CompanyName"));
				item.setEmail(jobject.getString("Email"));
				item.setExim(jobject.getString("Exim"));
				item.setMobileNo(jobject.getString("MobileNo"));
				item.setMode(jobject.getString("Mode"));
				// Keys mix "partyCode" and "portCode" in camel case with capitalized ones such as
				// "CompanyName"; each must match the server exactly.
				item.setPartyCode(jobject.getString("partyCode"));
				item.setRef_no(jobject.getString("Ref_no"));
				item.setTabID(jobject.getString("TabID"));
				item.setTabName(jobject.getString("TabName"));
				item.setType(jobject.getString("Type"));
				item.setUsername(jobject.getString("username"));
				item.setPortCode(jobject.getString("portCode"));
				item.setIndividualname(jobject.getString("Individualname"));
				arrayList.add(item);
			}
			return arrayList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Like every parser here, it gives an empty list for an empty array and null only after a
		// parse failure.
		return null;
	}
}
