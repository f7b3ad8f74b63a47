/*
 * Draws two live-channel screen pieces with Compose. DisplayLiveChannels lays the response's
 * content items out as a two-column grid of square, rounded, cropped posters, and a tap on a
 * poster starts PlayerActivity with that item's liveUrl. DisplayLiveDetail draws a padded row of
 * two equal-width rounded pills, one for location and one for search, and passes every tap on the
 * row to the caller's onClick. Neither composable keeps any state of its own.
 */
package com.lanrafen.presentation.features.liveChannel.components

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lanrafen.R
import com.lanrafen.core.common.ACTIVITY_EXTRA
import com.lanrafen.core.common.UniversalWidthSpacer
import com.lanrafen.domain.response.content.MainContentResponse
import com.lanrafen.presentation.features.composable.GenericLazyGrid
import com.lanrafen.presentation.features.player.PlayerActivity
import com.lanrafen.presentation.theme.blueLightUniversalBackground
import com.lanrafen.presentation.theme.blueUniversalBackground
import com.lanrafen.presentation.theme.greyTextColor

@Composable
fun DisplayLiveChannels(liveChannel: MainContentResponse) {
    // Read once per composition, so the click handler and the image URL lookup below use the same
    // Context, which startActivity also needs.
    val context = LocalContext.current
    // Each grid cell receives one contentItem as it, in two columns with 8dp gaps in both
    // directions.
    GenericLazyGrid(items = liveChannel.content.contentItem, column = 2, horizontalSpace = 8.dp, verticalSpace = 8.dp) {
        // The whole cell is the tap target, so tapping anywhere on the poster opens the player for
        // that one item.
        Column(modifier = Modifier.clickable {
            Log.e("TAG", "DisplayLiveChannels: "+it.liveUrl )
            // The URL travels under the ACTIVITY_EXTRA key, the one PlayerActivity reads.
            context.startActivity(
                Intent(context, PlayerActivity::class.java).putExtra(
                    ACTIVITY_EXTRA, it.liveUrl))}) {
            // aspectRatio(1f) makes the poster a square sized by the cell width, and the
            // placeholder shows until Coil has loaded the URL that getVerticalImageUrl builds with
            // the context.
            Image(painter = rememberAsyncImagePainter(model = it.getVerticalImageUrl(context), placeholder = painterResource(R.drawable.ic_placeholder_v1)),
                contentDescription = "",modifier = Modifier.aspectRatio(1f).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
        }
    }
}

@Composable
fun DisplayLiveDetail(onClick:()->Unit) {
     Row(modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 8.dp).clickable{onClick()}){
          // weight(1f) on each pill splits the width left after the spacer evenly between them,
          // and background and border use the same 12dp radius so the fill matches the outline.
          Row (modifier = Modifier
               .weight(1f)
               .background(blueUniversalBackground, shape = RoundedCornerShape(12.dp))
               .border(width = 1.dp, blueLightUniversalBackground, shape = RoundedCornerShape(CornerSize(12.dp))),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

               UniversalWidthSpacer( width = 16.dp)
               // Color.Unspecified keeps the drawable's own colors instead of tinting it.
               Icon( painter = painterResource(R.drawable.ic_location), tint = Color.Unspecified, modifier = Modifier,
                    contentDescription = "")
               Text(text = stringResource(R.string.country_iraq), color = greyTextColor, modifier = Modifier
                    .padding(10.dp), fontWeight = FontWeight.Bold)

          }
          // The spacer's default width sets the gap between the two pills.
          UniversalWidthSpacer()
          // Styled exactly like the first pill; only the icon and the label text differ.
          Row (modifier = Modifier
               .weight(1f)
               .background(blueUniversalBackground, shape = RoundedCornerShape(12.dp))
               .border(width = 1.dp, blueLightUniversalBackground, shape = RoundedCornerShape(CornerSize(12.dp))),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

               UniversalWidthSpacer( width = 16.dp)
               Icon( painter = painterResource(R.drawable.ic_search_reveresed), tint = Color.Unspecified, modifier = Modifier,
                    contentDescription = "")
               Text(text = stringResource(R.string.search), color = greyTextColor, modifier = Modifier
                    .padding(10.dp), fontWeight = FontWeight.Bold)

          }

     }
}
