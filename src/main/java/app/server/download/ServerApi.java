/*
 * Declares the Retrofit endpoints of the resource server: the /server/kiss call, the config call,
 * and for each resource kind (photo frames, fonts, backgrounds, blended backgrounds, stickers,
 * frames) list calls and file downloads. List calls return RxJava Observables of parsed response
 * objects, which callers such as PhotoFrameManager.fetchPackages subscribe to. File calls return
 * raw ResponseBody Calls that are enqueued with a callback. Query names must match the server. For
 * example, downloadPhotoFrame("a", "b.png") requests
 * /photoframes/downloadPhotoFrame?pgName=a&framePath=b.png.
 */
package app.server.download;

import com.syneno.photocollage.module.server.response.ResponseBackgrounds;
import com.syneno.photocollage.module.server.response.ResponseBgPackages;
import com.syneno.photocollage.module.server.response.ResponseFontExamples;
import com.syneno.photocollage.module.server.response.ResponseFontPackages;
import com.syneno.photocollage.module.server.response.ResponseFramePackages;
import com.syneno.photocollage.module.server.response.ResponseMixBgPackages;
import com.syneno.photocollage.module.server.response.ResponsePhotoFramePackages;
import com.syneno.photocollage.module.server.response.ResponseServerConfigs;
import com.syneno.photocollage.module.server.response.ResponseStickerList;
import com.syneno.photocollage.module.server.response.ResponseStickerPackages;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path the base URL has.
 */
public interface ServerApi {

	@GET("/server/kiss")
	@Streaming
	Call<ResponseBody> getServerKiss();


	// 获取服务器上配置文件
	@GET("/config/collageConfig")
	Call<ResponseServerConfigs> getServerConfig();



	// 相框包
	@GET("/photoframes/frameList")
	Observable<ResponsePhotoFramePackages> getPhotoFramePackages(@Query("pgName") String packageName);

	// 相框包
	@GET("/photoframes/downloadPhotoFrame")
	@Streaming
	Call<ResponseBody> downloadPhotoFrame(@Query("pgName") String packageName,
	                            @Query("framePath") String framePath);



	// 字体
	@GET("/fonts/all")
	Observable<ResponseFontPackages> getFontPackages();

	// 字体
	@GET("/fonts/downloadFont")
	@Streaming
	Call<ResponseBody> downloadFont(@Query("pgId") String packageId);

	// 字体示例
	@GET("/fonts/fontExamples")
	Observable<ResponseFontExamples> getFontExamples(@Query("pgId") String packageId);

	// 字体示例
	@GET("/fonts/downloadFontExample")
	@Streaming
	Call<ResponseBody> downloadFontExample(@Query("pgId") String packageId,
	                             @Query("exampleName") String exampleName);

	// 字体横幅
	@GET("/fonts/downloadFontBanner")
	@Streaming
	Call<ResponseBody> downloadFontBanner(@Query("pgId") String packageId);




	// 背景包
	@GET("/backgrounds/all")
	Observable<ResponseBgPackages> getBackgroundPackages();

	// 背景
	@GET("/backgrounds/backgroundList")
	Observable<ResponseBackgrounds> getBackgrounds(@Query("pgId") String packageId);

	// 背景
	@GET("/backgrounds/downloadBackground")
	@Streaming
	Call<ResponseBody> downloadBackground(@Query("pgId") String packageId,
								 @Query("bgName") String bgName);

	// 背景横幅
	@GET("/backgrounds/downloadBgBanner")
	@Streaming
	Call<ResponseBody> downloadBgBanner(@Query("pgId") String packageId);




	// 混合背景
	@GET("/blendbg/list")
	Observable<ResponseMixBgPackages> getMixBgPackages();

	// 混合背景
	@GET("/blendbg/downloadBg")
	@Streaming
	Call<ResponseBody> downloadMixBg(@Query("blendBgPath") String blendBgPath);




	// 贴图包
	@GET("/stickers/all")
	Observable<ResponseStickerPackages> getStickerPackages();

	// 贴图
	@GET("/stickers/downloadSticker")
	@Streaming
	Call<ResponseBody> downloadSticker(@Query("pgId") String packageId,
							  @Query("stickerName") String stickerName);

	// 贴图列表
	@GET("/stickers/stickerList")
	Observable<ResponseStickerList> getStickerList(@Query("pgId") String packageId);

	// 贴图横幅
	@GET("/stickers/downloadStickerBanner")
	@Streaming
	Call<ResponseBody> downloadStickerBanner(@Query("pgId") String packageId);




	// 边框包
	@GET("/frames/list")
	Observable<ResponseFramePackages> getFramePackages();

	// 边框
	@GET("/frames/downloadFrame")
	@Streaming
	Call<ResponseBody> downloadFrame(@Query("framePath") String framePath);

}
