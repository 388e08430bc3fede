/*
 * Declares the Retrofit endpoints the app calls for categories, status lists, home apps, data, the
 * apps list and the app's id. Each method returns a Call that does nothing until the caller
 * executes or enqueues it, and the response body is mapped to the given model type.
 */
package com.mirolix.dardshayari.APIs;

import com.google.gson.JsonObject;
import com.mirolix.dardshayari.models.AppsModel;
import com.mirolix.dardshayari.models.CategoryModel;
import com.mirolix.dardshayari.models.DataModel;
import com.mirolix.dardshayari.models.HomeAppsModel;
import com.mirolix.dardshayari.models.StatusModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("/apis/atdt_apps/all_new_dard_shayari/getCategory.php")
    Call<CategoryModel> doGetCategory(@Query("id") String param);

    /**
     * Both values go into the query string, so an id of 5 and a table of x request
     * getStatus.php?id=5&table=x.
     */
    @GET("/apis/atdt_apps/all_new_dard_shayari/getStatus.php")
    Call<StatusModel> doGetStatus(@Query("id") String param, @Query("table") String tableName);

    @GET("/apis/atdt_apps/all_new_dard_shayari/getHomeApps.php")
    Call<HomeAppsModel> doGetHomeApps();

    /**
     * Unlike the other methods, this endpoint and doGetApps live outside the all_new_dard_shayari
     * path.
     */
    @GET("/apis/alazy_apps/getData.php")
    Call<DataModel> doGetData(@Query("id") String id);

    @GET("/apps/api/apps.php")
    Call<AppsModel> doGetApps();

    /** The app's id, as {"id": ...}. */
    @GET("/apis/atdt_apps/all_new_dard_shayari/getId.php")
    Call<JsonObject> doGetId();

}
