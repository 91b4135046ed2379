package o

import android.net.Uri

public class StringToUriConverter: DataMapper {

    override fun map(data: Any?, options: MapperOptions): Any? {
        return Uri.parse(data as String)
    }
}
