/*
 * Pushing an element already present first pops from the top until no equal element remains, then
 * pushes it; for example, [A, B, C] with B pushed becomes [A, B].
 */
package unnamed;

import java.util.Stack;

public final class UniqueStack extends Stack
{
	public final Object push(Object obj)
	{ 
		while(this.contains(obj))
		{
			this.pop();
		}
		return super.push(obj);
	}
}
