/*
 * Runs one of two jobs chosen by the constructor. Kind 0 turns an install-referrer response code
 * into details plus an error text for the tracker and then ends the client connection. Kind 1
 * passes the writer, code and argument unchanged to the writer's static call.
 */
package app.init

import androidx.profileinstaller.DeviceProfileWriter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails

class ReferrerRunnable: Runnable {

    val target:Any

    val argument:Any?

    val code:Int

    val kind:Int

    constructor(code:Int,target:InstallReferrerTracker, argument:InstallReferrerClient){

        this.kind = 0

        this.code = code

        this.target = target

        this.argument = argument


    }

    constructor(target:DeviceProfileWriter,code:Int,argument:Any?){

        this.kind = 1

        this.target = target

        this.code = code

        this.argument = argument
    }

    override fun run() {

        when(kind){

            0 -> {

                val tracker = target as InstallReferrerTracker

                val client = argument as InstallReferrerClient

                try{

                    val details: ReferrerDetails
                    val errorMessage: String
                    // Only OK reads the referrer from the client; any other code reports empty
                    // details with text such as responseCode:2.
                    if (code == InstallReferrerClient.InstallReferrerResponse.OK ) {
                        details = client.installReferrer
                        errorMessage = ""
                    } else {
                        details = ReferrerDetails(null)
                        errorMessage = "responseCode:" + code
                    }
                    tracker.reportInstall(details, errorMessage)
                    // The connection is ended on the success path and in the catch below.
                    client.endConnection()
                }catch (e: Exception){

                    // If reading or reporting throws, the tracker gets empty details with the code
                    // and the exception message, and the connection is still ended.
                    val details = ReferrerDetails(null)
                    val errorMessage = "responseCode:" + code + ",Exception: " + e.message
                    tracker.reportInstall(details, errorMessage)
                    client.endConnection()
                }
            }

            else -> {

                DeviceProfileWriter.a(target as DeviceProfileWriter,code,argument)
            }
        }
    }
}
