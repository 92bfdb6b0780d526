/*
 * Declares the Retrofit endpoints used by the yield screens. Every parameter travels as a
 * query-string value, and each path resolves against the base URL that ApiClient configures.
 */
package com.nortefen.activity.workactivity.Yield.api;

import com.nortefen.bean.CalfList;
import com.nortefen.bean.NewGroupInfo2;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YieldApi {
    /**
     * Although this is a POST, all values, including the Info payload, go in the query string. The
     * reply is returned unparsed as a ResponseBody.
     */
    @POST("Events/Event_Add_YieldData.ashx?")
    Call<ResponseBody> addYieldData(@Query("Farm_Id") String FarmId,
                                    @Query("EventsCode") String EventsCode,
                                    @Query("Logkey") String Logkey,
                                    @Query("MarkID") String MarkID,
                                    @Query("Info") String info);

    /**
     * The Gson converter maps the JSON array in the reply to NewGroupInfo2 objects.
     * YieldGroupListPresenter calls this with a fixed Dropdown_Id.
     */
    @GET("DropDown/DropDowntable.ashx")
    Call<List<NewGroupInfo2>> getGroups(@Query("Farm_Id") String FarmId,
                                        @Query("Dropdown_Id") String Dropdown_Id,
                                        @Query("SearchKey") String SearchKey,
                                        @Query("Logkey") String Logkey
    );

    /**
     * Paging values and flags are passed as strings, so callers must format numbers themselves.
     * Retrofit leaves out any parameter that is given as null.
     */
    @GET("GetX6TableManager.ashx?")
    Call<CalfList> getTable(@Query("Farm_Id") String FarmId,
                                        @Query("TableName") String TableName,
                                        @Query("Group_Name") String Group_Name,
                                        @Query("IsOnFarm") String IsOnFarm,
                                        @Query("Logkey") String Logkey,
                                        @Query("PageIndex") String PageIndex,
                                        @Query("PageSize") String PageSize,
                                        @Query("ISwhereSql") String ISwhereSql,
                                        @Query("where") String where
                                    );

}
